/*
 * Shows one staff board work. It reads the work and primary ids from the arguments, asks the
 * activity-scoped view model to load the detail, and renders the observed detail, loading flag and
 * error state. Clicking a related work or a single item sends a select-content event and then
 * navigates. The share menu item builds dynamic-link parameters for the view model, whose
 * shareLink result opens the share sheet. Every view getter looks up its view in root, so none of
 * them may be used before onCreateView assigns root.
 */
package com.torlanix.staffboarddetail

import w1.AnalyticsTracker as TrackingHelper
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuItemCompat
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import boarddetail.DetailScrollChangeListener
import boarddetail.RelatedWorkListener
import boarddetail.SingleItemListener
import boarddetail.StaffBoardDetailRepo
import boarddetail.StaffBoardDetailViewModel
import boarddetail.StaffBoardDetailViewModelFactory
import boarddetail.StaffBoardOwnerViewModel
import com.torlanix.base.menu.MenuType as MenuAction
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.staffboard.StaffBoardItemView
import com.torlanix.staffboarddetail.ui.StaffBoardRelatedWorksView
import com.torlanix.staffboarddetail.ui.StaffBoardSingleItemList
import com.torlanix.views.TorlanixEmptyView
import util.DialogUtils
import q2.DynamicLinkParams as DynamicLinkParameters
import q2.SocialParams as UtmParameters
import loadstate.ErrorState
import model.RelatedWork
import u2.addItem
import k7.PrivacySpan
import staffboard.StaffBoardSingleItem
import com.torlanix.R
import router.AppRouter
import salepage.toSalePage
import el.Shareable
import y2.ShareListener as ShareRequestListener
import q2.openShareSheet

class StaffBoardDetailFragment : RetrofitActionBarFragment(), PrivacySpan {
    private lateinit var root: View
    private lateinit var workId: String
    private lateinit var primaryId: String

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * loaded detail. The factory supplies a new StaffBoardDetailRepo.
     */
    private val viewModel: StaffBoardDetailViewModel by activityViewModels {
        StaffBoardDetailViewModelFactory(StaffBoardDetailRepo())
    }
    /**
     * Scoped to this fragment; it only supplies the owner list used when rendering the detail.
     */
    private val ownerViewModel: StaffBoardOwnerViewModel by viewModels()
    private lateinit var shareable: Shareable
    /**
     * Each getter calls findViewById on every access instead of caching the view.
     */
    private val scrollView
        get() = root.findViewById<ScrollView>(R.id.sc_staff_board_detail)
    private val composeView
        get() = root.findViewById<ComposeView>(R.id.staff_board_detail_compose_view)
    private val detailInfoView
        get() = root.findViewById<StaffBoardItemView>(R.id.staff_board_detail_info)
    private val relatedWorksView
        get() = root.findViewById<StaffBoardRelatedWorksView>(R.id.staff_board_related_view)
    private val singleItemList
        get() = root.findViewById<StaffBoardSingleItemList>(R.id.staff_board_single_item_view)
    private val noDataText
        get() = root.findViewById<TextView>(R.id.staff_board_single_item_no_data)
    private val relatedGroup
        get() = root.findViewById<Group>(R.id.staff_board_related_group)
    private val floatingToolbox
        get() = root.findViewById<FloatingToolbox>(R.id.floating_toolbox)
    private val progressBar
        get() = root.findViewById<ProgressBar>(R.id.progressbar)
    private val emptyView
        get() = root.findViewById<TorlanixEmptyView>(R.id.empty_img)

    /**
     * The event carries the current workId as context, and navigation goes to the detail route for
     * the clicked work's own ids.
     */
    private val relatedWorkListener = object : RelatedWorkListener {
        override fun onRelatedWorkClick(relatedWork: RelatedWork) {
            TrackingHelper.getInstance().sendSelectContent(
                getString(R.string.fa_staff_board_related),
                relatedWork.workId,
                getString(R.string.fa_board_related_work),
                getString(R.string.fa_staff_board_detail),
                workId,
                null
            )
            DialogUtils.getStaffBoardDetailRoute(relatedWork.workId, relatedWork.primaryId)
                .navigate(context)
        }
    }

    /**
     * The event uses the sale page id as the content id and the item title as its label, then
     * opens that sale page.
     */
    private val singleItemListener = object : SingleItemListener {
        override fun onSingleItemClick(staffBoardSingleItem: StaffBoardSingleItem) {
            TrackingHelper.getInstance().sendSelectContent(
                getString(R.string.fa_staff_board_product),
                staffBoardSingleItem.salePageId.toString(),
                staffBoardSingleItem.title,
                getString(R.string.fa_staff_board_detail),
                workId,
                null
            )
            AppRouter.toSalePage(staffBoardSingleItem.salePageId).open(context, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Observed with the fragment as owner, not the view lifecycle, so the share result is
        // still delivered after the view is recreated.
        viewModel.shareLink.observe(this) { openShareSheet(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(
            R.layout.fragment_board_detail, container, false
        )

        // When the arguments or the key are absent, workId and primaryId become empty strings.
        workId = arguments?.getString("com.torlanix.extra.workId") ?: ""

        primaryId = arguments?.getString("com.torlanix.extra.primaryId") ?: ""

        // A blank workId shows the empty view and skips loading, so the detail observers receive
        // nothing from this fragment.
        if (workId.isBlank()) {
            emptyView.setMarginTopWithGravityTop(70)
            emptyView.visibility = View.VISIBLE
        } else {
            viewModel.loadDetail(workId, primaryId)
        }

        // Only ErrorState makes the empty view visible; no other state hides it again.
        viewModel.state.observe(viewLifecycleOwner) {
            if (it is ErrorState) {
                emptyView.visibility = View.VISIBLE
            }
        }

        // Every loading emission, true or false, hides the progress bar through handleHasFloat.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            handleHasFloat(it)
        }

        viewModel.detail.observe(viewLifecycleOwner) {
            handleBoardDetail(it, viewModel)
        }

        scrollView.setOnScrollChangeListener(DetailScrollChangeListener(this))

        return root
    }

    /**
     * A null detail is ignored and leaves the views as they were.
     */
    private fun handleBoardDetail(
        boardDetail: StaffBoardDetail?,
        viewModel: StaffBoardDetailViewModel
    ) {
        if (boardDetail != null) {

            // The compose view is shown only for details whose tagId is 0.
            if (boardDetail.tagId == 0) {
                composeView.isVisible = true
            } else {
                composeView.isVisible = false
            }

            // Picks the first owner whose tagIds contain the detail's tagId. If there is none,
            // ownerData is null and a default Owner() is rendered.
            val ownerData = ownerViewModel.getOwner().firstOrNull { owner ->
                owner.tagIds.any { tagId ->
                    tagId == boardDetail.tagId
                }
            }

            val content = boardDetail.content
            // Compose content is set only for non-blank content; otherwise the compose view keeps
            // whatever it showed before.
            if (!content.isBlank()) {
                composeView.setContent {
                    OwnerItemView(
                        ownerData.let {
                            it?.toItem() ?: Owner()
                        }
                    )
                }
            }
            detailInfoView.setStaffBoardItemData(boardDetail.itemData)
            detailInfoView.setStaffBoardItemViewListener(object : StaffBoardItemViewListener {
                override fun onTagClick(tag: StaffBoardTag) {
                    showTagInfoAlert(tag)
                }
            })
            // compareTo(0) returns 1 only for a positive size, so an empty list skips binding and
            // leaves the related group at its existing visibility.
            if (boardDetail.relatedWorks.size.compareTo(0) == 1) {
                relatedWorksView.bindRelatedWorks(boardDetail.relatedWorks, relatedWorkListener, false)
                relatedGroup.visibility = View.VISIBLE
            }
            // Either the item list or the no-data text is visible, never both.
            if (boardDetail.singleItems.size.compareTo(0) == 1) {
                singleItemList.bindSingleItems(boardDetail.singleItems, singleItemListener)
                singleItemList.visibility = View.VISIBLE
                noDataText.visibility = View.GONE
            } else {
                singleItemList.visibility = View.GONE
                noDataText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The progress bar is hidden on every call. True binds the bottom tab and false hides the
     * toolbox.
     */
    private fun handleHasFloat(value: Boolean) {
        progressBar.visibility = View.GONE
        if (value) {
            floatingToolbox.bindBottomTab()
        } else {
            floatingToolbox.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is sent on every resume, but only when a work id was supplied.
        if (!workId.isBlank()) {
            TrackingHelper.getInstance().sendScreenView(
                getString(R.string.fa_staff_board_detail),
                getString(R.string.fa_board_detail_title),
                workId,
                false
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The provider of the added item is cast to ShareActionProvider, so the Share menu type
        // must supply that provider.
        val shareItem = addItem(
            activity as Activity, menu, MenuAction.Share
        )
        val shareActionProvider = MenuItemCompat.getActionProvider(shareItem) as ShareActionProvider

        shareActionProvider.onShareListener = object : ShareRequestListener {
            override fun onShare() {
                // workId must parse as a Long at this point.
                shareable =
                    Shareable.StaffBoard(getString(R.string.staff_board_detail_title), workId.toLong())
                val link = shareable.createLink()
                // With a work id of 123, the term is the detail-screen string followed by
                // "[-123]".
                val shareUtmTerm = getString(R.string.fa_staff_board_detail) + "[-$workId]"
                val utmParams = UtmParameters(
                    getString(R.string.fa_utm_app_sharing),
                    getString(R.string.fa_utm_cpc),
                    shareUtmTerm,
                    null,
                    null
                )
                val dynamicLinkParams = DynamicLinkParameters(link, utmParams)
                // The generated link comes back through the shareLink observer registered in
                // onCreate, which opens the share sheet.
                viewModel.createLink(dynamicLinkParams)
            }
        }
    }

    /**
     * Setting the visibility to GONE only hides the toolbox; a later handleHasFloat(true) binds
     * its bottom tab again without making it visible.
     */
    override fun hideFloatingToolbox() {
        this.floatingToolbox.visibility = View.GONE
    }
}
