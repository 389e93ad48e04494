/*
 * Holds the data for one CMS product group module: optional product info and card-edge settings, a
 * title, the product list, a module key and space info. The secondary constructors pass null for
 * the optional fields callers leave out, and product is a var so its list can be replaced after
 * construction.
 */
package com.torlanix.data.model.cms.model.data

class CmsProductGroup @JvmOverloads constructor(
    val productInfo: CmsProductInfo?,
    val productCardEdge: CmsProductCardEdge?,
    val title: CmsTitle,
    var product: List<CmsProduct>,
    val moduleKey: String,
    val cmsSpaceInfo: CmsSpaceInfo
) {

    constructor(
        productInfo: CmsProductInfo?,
        title: CmsTitle,
        product: List<CmsProduct>,
        moduleKey: String,
        cmsSpaceInfo: CmsSpaceInfo
    ) : this(
        productInfo = productInfo, productCardEdge = null,
        title = title, product = product,
        moduleKey = moduleKey, cmsSpaceInfo = cmsSpaceInfo
    )

    constructor(
        title: CmsTitle,
        product: List<CmsProduct>,
        moduleKey: String,
        cmsSpaceInfo: CmsSpaceInfo
    ) : this(
        productInfo = null, productCardEdge = null,
        title = title, product = product,
        moduleKey = moduleKey, cmsSpaceInfo = cmsSpaceInfo
    )
}
