/*
 * Holds no state of its own for the web screen.
 */
package com.elneren.app.ui.web

import android.app.Application
import com.elneren.app.base.BaseViewModel

class WebExploreViewModel(application: Application) : BaseViewModel(application)
