// The return-trip place picker's binding (layout return_location) under the package its fragment imports.
package app.rental.returnpicker

typealias ReturnLocationBinding = app.databinding.ReturnLocationBinding
