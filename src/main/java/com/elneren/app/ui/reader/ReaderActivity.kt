/*
 * Displays a text passed in through start. The name becomes the title bar title and the body fills
 * a text view. start and onActivityCreated share the extra keys contentName and content, so
 * renaming a key on one side means renaming it on the other.
 */
package com.elneren.app.ui.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elneren.app.base.BaseActivity
import com.elneren.app.databinding.ActReaderBinding
import com.elneren.app.utils.viewbindingdelegate.viewBindingActivity

class ReaderActivity : BaseActivity<ActReaderBinding>() {

    override val vb: ActReaderBinding by viewBindingActivity<ActReaderBinding>()

    companion object {
        fun start(context: Context, contentName: String, content: String) {
            val intent = Intent(context, ReaderActivity::class.java)
            intent.putExtra("contentName", contentName)
            intent.putExtra("content", content)
            context.startActivity(intent)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val contentName = intent.getStringExtra("contentName")
        val content = intent.getStringExtra("content")

        vb.titleBar.setTitle(contentName)
        vb.tvContent.text = content
    }
}
