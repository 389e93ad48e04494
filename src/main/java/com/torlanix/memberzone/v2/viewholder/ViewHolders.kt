/*
 * Two RecyclerView holders that a MultiTypeAdapter fills through Binder.bind with an untyped item.
 * Each casts the item to its own model, so a mismatched item throws ClassCastException.
 */
package com.torlanix.memberzone.v2.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import listitem.CommonItem
import listitem.MemberItem
import memberzonecore.MultiTypeAdapter

/** An entry (NFT, point swap, invite code, LINE reward): a tap runs its action. */
class CommonItemViewHolder(view: View) : RecyclerView.ViewHolder(view), MultiTypeAdapter.Binder {
    private val icon: TextView = view.findViewById(R.id.mz_icon)
    private val title: TextView = view.findViewById(R.id.mz_title)
    private val text: TextView = view.findViewById(R.id.mz_text)
    private val hint: TextView = view.findViewById(R.id.mz_hint)

    override fun bind(item: Any) {
        val common = item as CommonItem
        icon.text = common.icon
        title.text = common.title
        text.text = common.description
        // An empty description or notice hides its TextView, so the row shrinks instead of showing
        // a blank line.
        text.visibility = if (common.description.isEmpty()) View.GONE else View.VISIBLE
        hint.text = common.notice
        hint.visibility = if (common.notice.isEmpty()) View.GONE else View.VISIBLE
        // The listener is replaced on each bind, so a recycled view runs the current item's
        // action.
        itemView.setOnClickListener { common.action.onClick(it) }
    }
}

/** A function row: its title (a custom link's own title). */
class MemberItemViewHolder(view: View) : RecyclerView.ViewHolder(view), MultiTypeAdapter.Binder {
    private val title: TextView = view.findViewById(R.id.mz_title)

    override fun bind(item: Any) {
        val row = item as MemberItem
        title.text = when (row.type) {
            // Every other type indexes a string array by the enum's ordinal. The array must list
            // titles in MemberItem.Type's declaration order; otherwise rows show the wrong title
            // or the lookup throws.
            MemberItem.Type.VipMemberDisplayLink, MemberItem.Type.CosmedVipMemberDisplayLink -> row.displayLinkData.title
            else -> itemView.resources.getStringArray(R.array.memberzone_item_titles)[row.type.ordinal]
        }
    }
}
