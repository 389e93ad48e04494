package com.torlanix.staffboard

/** A first page (or a reload) vs the next page appended to the list. */
enum class LoadType { NORMAL, LOAD_MORE }
