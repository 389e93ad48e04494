/*
 * Holds a work's detail load for its screen. loadDetail cancels any earlier load, posts loading,
 * then on the main thread either sets the detail and success or posts the error. state and
 * isLoading change together, and detail keeps the last success through a later failure. shareLink
 * fires once for each createLink. The factory hands its one repo to each model it makes.
 */
package boarddetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.staffboarddetail.StaffBoardDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import loadstate.ErrorState
import loadstate.LoadState
import loadstate.LoadingState
import loadstate.SuccessState
import q2.DynamicLinkParams
import util.SingleLiveEvent

/** A work's detail, loaded through [repo]. */
class StaffBoardDetailViewModel(private val repo: StaffBoardDetailRepo) : ViewModel() {
    val state = MutableLiveData<LoadState>()
    val isLoading = MutableLiveData<Boolean>()
    val detail: LiveData<StaffBoardDetail?> = MutableLiveData()
    val shareLink = SingleLiveEvent<String>()
    private var loading: Disposable? = null

    fun loadDetail(workId: String, primaryId: String) {
        // Disposed first, so a slower earlier reply can't overwrite this one.
        loading?.dispose()
        state.value = LoadingState
        isLoading.value = true
        loading = repo.getDetail(workId, primaryId).observeOn(AndroidSchedulers.mainThread()).subscribe({
            (detail as MutableLiveData).value = it
            state.value = SuccessState
            isLoading.value = false
        }, {
            state.value = ErrorState(it)
            isLoading.value = false
        })
    }

    fun createLink(params: DynamicLinkParams) {
        shareLink.value = params.toLink()
    }

    /**
     * Cancels a load still running, so it never posts to a cleared model.
     */
    override fun onCleared() {
        loading?.dispose()
    }
}

class StaffBoardDetailViewModelFactory(private val repo: StaffBoardDetailRepo) : ViewModelProvider.Factory {
    /**
     * Returns the detail model whatever class is asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StaffBoardDetailViewModel(repo) as T
}

/** The owners a work's header can show, by the tags they own; the queries supply none. */
class StaffBoardOwnerViewModel : ViewModel() {
    class OwnerData(val tagIds: List<Int>, val name: String) {
        fun toItem() = com.torlanix.staffboarddetail.Owner(name)
    }

    fun getOwner(): List<OwnerData> = emptyList()
}
