/*
 * Renders a home-screen top bar whose left, center and right slots are filled from view-model data
 * and wired for navigation and analytics. Construction inflates the layout, binds the three
 * containers and starts the view model. Once onCreate runs with a lifecycle owner, each emission
 * of the bar's sections clears and rebuilds all three containers through the render engine. A
 * click on a rendered section navigates to its action, if it has one, and then logs an analytics
 * event.
 */
package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.torlanix.base.mvvm.customview.LifecycleConstraintLayout
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

import topbar.CustomHomeTopBarViewModel

import resources.R

import analytics.AnalyticsTracker

import extensions.setCombineSafeClickListener

import customui.CustomUIDataSource
import customui.CustomUINavController
import customui.CustomUIRenderEngine
import customui.CustomUIRepository
import customui.CustomUIViewModelFactory

class CustomHomeTopBarView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : LifecycleConstraintLayout(context, attrs), DefaultLifecycleObserver {
    private val customUIRenderEngine: CustomUIRenderEngine by lazy { CustomUIRenderEngine(context) }
    private val navController: CustomUINavController by lazy { CustomUINavController(context) }

    lateinit var leftContainer: LinearLayout
    lateinit var rightContainer: LinearLayout
    lateinit var centerContainer: LinearLayout

    /**
     * The context must be a ViewModelStoreOwner or construction throws ClassCastException;
     * ViewModelProvider returns the instance already held in that store, so views sharing one
     * context share this view model.
     */
    val viewModel: CustomHomeTopBarViewModel = ViewModelProvider(
        context as? ViewModelStoreOwner ?: throw ClassCastException(
            CustomHomeTopBarView::class.java.name + ": view context type is not ViewModelStoreOwner"
        ),
        CustomUIViewModelFactory(CustomUIRepository(CustomUIDataSource(context)))
    ).get(CustomHomeTopBarViewModel::class.java)

    init {
        // Inflation has to come first so the findViewById calls below can fill the lateinit
        // containers before onCreate reads them.
        inflate(context, R.layout.custom_ui_top_bar_view, this)

        leftContainer = findViewById(R.id.left_container)
        rightContainer = findViewById(R.id.right_container)
        centerContainer = findViewById(R.id.center_container)

        viewModel.start(isTopBarView = true)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Every emission redraws all three slots from scratch, even if only one list changed.
        viewModel.topBarSections.observe(owner) { topBar ->
            renderSections(leftContainer, topBar.leftSections)
            renderSections(centerContainer, topBar.centerSections)
            renderSections(rightContainer, topBar.rightSections)
        }
    }

    fun renderSections(container: ViewGroup, sections: List<CustomUISectionWrapper>) {
        // Clearing first keeps repeated emissions from stacking duplicate views.
        container.removeAllViews()
        sections.forEach { wrapper ->
            val view = customUIRenderEngine.render(wrapper)
            // A section the engine cannot render is skipped without a listener or a placeholder.
            if (view != null) {
                // Taps within a second of the previous one are ignored, which guards against
                // double navigation.
                view.setCombineSafeClickListener(
                    debounceTime = 1000L,
                    onClick = SectionClickHandler(wrapper, this)
                )
                // Zero width with weight 1 splits the slot evenly, so three rendered sections each
                // take a third.
                container.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            }
        }
    }

    private class SectionClickHandler(
        private val wrapper: CustomUISectionWrapper,
        private val homeView: CustomHomeTopBarView,
    ) : (View) -> Unit {
        /**
         * Navigation happens only when an action exists, but the analytics call runs on every
         * click.
         */
        override fun invoke(view: View) {
            wrapper.sectionBaseInfo.action?.let {
                homeView.navController.navigate(
                    action = it,
                    url = wrapper.sectionBaseInfo.actionMeta?.url,
                )
            }
            homeView.trackBarClick(wrapper)
        }
    }

    /**
     * Only bar icons and the search bar produce events; other section types are not tracked.
     */
    fun trackBarClick(wrapper: CustomUISectionWrapper) {
        if (wrapper is CustomUIBarIconData) {
            // The label falls back from the navigator's text for the action to the icon's custom
            // name and may end up null.
            val label = navController.getActionText(action = wrapper.action) ?: wrapper.customName?.text
            AnalyticsTracker.getInstance()
                .trackEvent(
                    evtCategory = context.getString(R.string.fa_top_bar),
                    evtAction = null,
                    evtLabel = label,
                    screenName = context.getString(R.string.fa_home),
                    screenSection = null,
                    moduleNo = wrapper.actionMeta?.url
                )
        } else if (wrapper is CustomUISearchBarData) {
            AnalyticsTracker.getInstance()
                .trackEvent(
                    evtCategory = context.getString(R.string.fa_top_bar),
                    evtAction = null,
                    evtLabel = context.getString(R.string.fa_search_bar),
                    screenName = context.getString(R.string.fa_home),
                    screenSection = null,
                    moduleNo = null
                )
        }
    }
}
