package model

/** A work shown under another as related. */
data class RelatedWork(val workId: String, val primaryId: String, val title: String?, val imageUrl: String?)
