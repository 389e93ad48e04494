package salepagedata

import com.torlanix.category.CategoryOrder

/** A sub-category of the shown category. */
data class SubCategory(val id: Int, val name: String?)

/** A category as the backend's REST call gives it. */
data class CategoryInfo(val id: Int, val name: String?, val subCategories: List<SubCategory>?)

/** The sort state of the shown category: [flag] tells whether it may be sorted by the curator. */
data class CategoryState(val flag: Boolean, val category: CategoryOrder?)

/**
 * Empty and Error show the list's message text; Loading and Success hide it.
 */
enum class LoadingState { Loading, Success, Empty, Error }
