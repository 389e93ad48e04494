package com.torlanix.activity

/** The base of the top-level screens, those that the side menu opens. */
open class NyBaseDrawerActivity : NyBaseActionBarActivity()
