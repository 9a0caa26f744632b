/*
 * Shows one day of a sign-in row as a vertical LinearLayout inflated from layout_sign_day, with a
 * background image, an icon and a bonus text. Callers pass a SignInTask to setSignTask, which maps
 * its status code to a background, an icon and a text color, and then writes the bonus text.
 */
package com.elneren.app.ui.welfare

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elneren.app.R
import com.elneren.app.data.response.ActivityListResp
import splitties.init.appCtx
import splitties.resources.color

class SignInDayView constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val ivBg: ImageView
    private val ivIcon: ImageView
    private val tvBonus: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_sign_day, this)

        // The !! makes construction throw at once if the inflated layout lacks any of these three
        // ids.
        ivBg = findViewById<ImageView>(R.id.ivBg)!!
        tvBonus = findViewById<TextView>(R.id.tv_bonus)!!
        ivIcon = findViewById<ImageView>(R.id.ivIcon)!!
    }
    
    private fun setCoins(coins:String){
        tvBonus.text = String.format("%s", coins)
    }

    private fun setStatus(status:Int){
        // Codes 2 and 3 share the today background and differ only in the icon. Any other code
        // changes nothing, so the views keep whatever they last showed.
        when(status) {
            0 -> {//uncompleted
                ivBg.setImageResource(R.drawable.shape_sign_in_uncompleted)
                ivIcon.setImageResource(R.mipmap.icon_sign_in_star)
                tvBonus.setTextColor(appCtx.color(R.color.h_white))
            }
            1 -> {//completed
                ivBg.setImageResource(R.drawable.shape_sign_in_done)
                ivIcon.setImageResource(R.mipmap.icon_sign_done)
                tvBonus.setTextColor(appCtx.color(R.color.h_white_50))
            }
            2 -> {//today
                ivBg.setImageResource(R.drawable.shape_sign_in_today)
                ivIcon.setImageResource(R.mipmap.icon_sign_in_star)
                tvBonus.setTextColor(appCtx.color(R.color.h_white))
            }
            3 -> {//today
                ivBg.setImageResource(R.drawable.shape_sign_in_today)
                ivIcon.setImageResource(R.mipmap.icon_sign_done_light)
                tvBonus.setTextColor(appCtx.color(R.color.h_white))
            }
        }
    }

    fun setSignTask(signInTask: ActivityListResp.SignInTask){
        // A null status is drawn as code 0, and a null bonus text as an empty string.
        setStatus(signInTask.status ?: 0)
        setCoins(signInTask.coinBonusText ?: "")
    }

}
