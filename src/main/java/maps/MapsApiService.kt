// Google's web APIs on https://maps.googleapis.com/ (DI: ServiceProvider index 10); it serves places.PlacesApi's calls.
package maps

import places.PlacesApi

interface MapsApiService : PlacesApi
