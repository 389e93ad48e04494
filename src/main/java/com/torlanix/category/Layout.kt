package com.torlanix.category

/** How a product list is laid out. */
enum class Layout { GRID }
