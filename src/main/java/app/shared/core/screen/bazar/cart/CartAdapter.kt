package app.shared.core.screen.bazar.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shared.core.repository.bazar.BazarCartProduct
import com.cyteto.jatriuser.databinding.ItemBazarCartBinding

/** The bazar cart's products; a quantity changed by its buttons goes to the listener. */
class CartAdapter : RecyclerView.Adapter<CartAdapter.Holder>() {
    interface CartAdapterListener {
        fun addProduct(product: BazarCartProduct)
    }

    var listener: CartAdapterListener? = null
    var products: List<BazarCartProduct> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: ItemBazarCartBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemBazarCartBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = products[position]
        holder.binding.productNameTv.text = product.name
        holder.binding.productPriceTv.text = (product.price * product.quantity).toString()
        holder.binding.quantityTv.text = product.quantity.toString()
        holder.binding.decreaseBtn.setOnClickListener { listener?.addProduct(product.copy(quantity = product.quantity - 1)) }
        holder.binding.increaseBtn.setOnClickListener { listener?.addProduct(product.copy(quantity = product.quantity + 1)) }
    }
}
