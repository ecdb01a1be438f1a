package app.shared.core.repository.bazar

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A product in the bazar cart (kept on the device). */
@Entity(tableName = "bazar_cart")
data class BazarCartProduct(
    @PrimaryKey val product_id: Int,
    val name: String,
    val price: Double,
    val image: String?,
    val quantity: Int
)
