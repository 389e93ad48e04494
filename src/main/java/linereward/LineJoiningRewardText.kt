package linereward

import android.content.Context
import com.torlanix.R
import com.torlanix.data.model.memberzone.LineJoiningRewardInfoData

/** The LINE entry's texts from what binding LINE gives: points and/or an e-coupon. */
class LineJoiningRewardText(private val context: Context, private val info: LineJoiningRewardInfoData) {
    fun getTitle(): String = context.getString(R.string.memberzone_line_entry_title)

    /**
     * Points appear only above 0, and the coupon name only when non-empty, joined by the "and"
     * text. With neither, the result is an empty string.
     */
    fun getDescription(): String = listOfNotNull(
        info.Point.takeIf { it > 0 }?.let { context.getString(R.string.memberzone_line_reward_point, it) },
        info.ECouponName?.takeIf { it.isNotEmpty() },
    ).joinToString(context.getString(R.string.memberzone_line_reward_and))
}
