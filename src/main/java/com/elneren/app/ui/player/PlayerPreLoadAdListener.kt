/*
 * A player subtype of ReelsAdListener that adds no members.
 */
package com.elneren.app.ui.player

import com.elneren.app.utils.ad.ReelsAdListener

class PlayerPreLoadAdListener: ReelsAdListener()
