package components

import dagger.hilt.internal.GeneratedComponentManager

/** What a Hilt fragment base is to Hilt: the holder of its fragment component. */
interface ComponentProvider : GeneratedComponentManager<Any>
