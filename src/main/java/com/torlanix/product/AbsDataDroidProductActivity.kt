/*
 * An abstract activity base that loads a sale page through a repository inside a lifecycle-bound
 * coroutine and hands the results to subclass callbacks. callSalePageApi fetches a main bundle and
 * then a details bundle, merges their fields and passes them to onSalePageLoaded. Any failure is
 * recorded and sent to onSalePageError instead. Subclasses supply all three abstract callbacks,
 * and onSalePageUrls is never invoked from here.
 */
package com.torlanix.product

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import b7.SkuInfo
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SalePageReviewPreview
import g2.AppManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import mh.RelatedTag
import w3.ErrorReporter
import y6.SalePageOptions
import y6.SalePagePriceInfo

@StabilityInferred(parameters = 0)
abstract class AbsDataDroidProductActivity : NyBaseDrawerActivity() {

    /**
     * A fresh repository is created for each activity instance, and only callSalePageApi uses it.
     */
    val salePageRepository: SalePageRepository = SalePageRepositoryImpl()

    @JvmField
    var salePageType = 0

    @JvmField
    var salePageUrl: String? = null

    @JvmField
    var shareText: String? = null

    /**
     * Launches a coroutine to handle sale page API calls and passes results to appropriate callback methods.
     *
     * @param type Sale page type.
     * @param salePageId Sale page id.
     */
    fun callSalePageApi(type: Int, salePageId: String) {
        // launchWhenStarted suspends this block whenever the activity drops below STARTED, so the
        // callbacks do not fire while it is stopped.
        lifecycleScope.launchWhenStarted {
            launch {
                // Any exception from either repository call or from onSalePageLoaded itself is
                // caught here, so a failure is reported and routed to onSalePageError instead of
                // crashing; a cancellation (the activity destroyed) is passed on.
                runCatching {
                    // The two repository calls run one after the other. If this first call throws,
                    // the details request is never made.
                    val salePageBundle = salePageRepository.getSalePageBundle(type, salePageId)
                    // The feature flags are read at the moment of the call, so a change after this
                    // point does not affect this request.
                    val salePageDetailsBundle = salePageRepository.getSalePageDetailsBundle(
                        type,
                        salePageId,
                        AppManager.getFeatureConfig().isPrimaryFeatureEnabled(),
                        AppManager.getFeatureConfig().isSecondaryFeatureEnabled()
                    )

                    val salePageWrapper = SalePageWrapper(
                        salePageBundle.saleInfo,
                        salePageBundle.saleDetail
                    )

                    onSalePageLoaded(
                        salePageWrapper,
                        salePageBundle.imageUrls,
                        salePageBundle.priceInfo,
                        salePageDetailsBundle.skuList,
                        salePageDetailsBundle.smartTagData,
                        salePageBundle.reviewPreview,
                        salePageBundle.options,
                        salePageBundle.count,
                        salePageBundle.regularOrder,
                        salePageBundle.relatedCategoryInfo?.relatedCategories() ?: emptyList(),
                        salePageBundle.tags
                    )
                }.onFailure { throwable ->
                    if (throwable is CancellationException) throw throwable
                    // The exception is recorded before the callback runs, so the report exists
                    // even if onSalePageError itself throws.
                    ErrorReporter.getInstance().recordException(throwable)
                    onSalePageError(throwable.message)
                }
            }
        }
    }

    /**
     * Implementations must accept a null message, because a throwable's message can be null.
     */
    abstract fun onSalePageError(message: String?)

    abstract fun onSalePageLoaded(
        salePageWrapper: SalePageWrapper,
        imageUrls: List<String>,
        salePagePriceInfo: SalePagePriceInfo,
        skuList: List<SkuInfo>,
        smartTagData: SalePageSmartTagData?,
        reviewPreview: SalePageReviewPreview,
        salePageOptions: SalePageOptions,
        likeCount: Int,
        regularOrder: SalePageRegularOrder,
        relatedCategories: List<RelatedCategory>,
        relatedTags: List<RelatedTag>
    )

    abstract fun onSalePageUrls(urls: List<String>)
}
