package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The pager of related works. */
class RelatedWorkViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
