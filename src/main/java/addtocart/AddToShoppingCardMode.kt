package addtocart

/** Whether a product card shows its add-to-cart button. */
interface AddToShoppingCardMode {
    fun showsAddToCart(): Boolean
}

/**
 * Every product card shows its add-to-cart button under this mode.
 */
class DefaultAddToShoppingCardMode : AddToShoppingCardMode {
    override fun showsAddToCart() = true
}
