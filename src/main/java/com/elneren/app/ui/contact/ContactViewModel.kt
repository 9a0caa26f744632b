/*
 * Empty view model supplying ContactActivity's required BaseViewModel type.
 */
package com.elneren.app.ui.contact

import android.app.Application

import com.elneren.app.base.BaseViewModel

class ContactViewModel(application: Application) : BaseViewModel(application) {

}
