// The shared list item callback under the name the promo code list uses.
package diffutil

typealias DiffCallback = app.diffcallback.EntityDiffCallback
