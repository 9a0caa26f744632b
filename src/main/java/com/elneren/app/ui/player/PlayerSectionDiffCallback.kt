/*
 * A player subtype of SectionDiffCallback that adds no members.
 */
package com.elneren.app.ui.player

import com.elneren.app.ui.widget.player.SectionDiffCallback

class PlayerSectionDiffCallback : SectionDiffCallback()
