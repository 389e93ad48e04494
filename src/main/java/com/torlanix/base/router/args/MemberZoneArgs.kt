package com.torlanix.base.router.args

import android.os.Bundle
import navargs.NavArgs

/** The Q&A form's args: none. */
class QuestionInsertFragmentArgs : NavArgs {
    override fun toBundle() = Bundle()
}

/** A web activity showing the screen named [fragmentName]. */
data class WebActivityArgs(val fragmentName: String) : NavArgs {
    /**
     * The key is "fragmentName", and the reading side must use the same key.
     */
    override fun toBundle() = Bundle().apply { putString("fragmentName", fragmentName) }
}
