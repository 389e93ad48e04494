package com.torlanix.activity

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's screens: an AppCompat activity with the app's action bar. */
open class NyBaseActionBarActivity : AppCompatActivity()
