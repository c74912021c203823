/*
 * Profile screen with four rows, each opening another screen. bindClickListeners routes all four
 * rows to onClick, which dispatches on the view id.
 */
package com.syvinix.sm.fragment

import android.view.View
import base.BaseFragment
import com.syvinix.sm.R
import com.syvinix.sm.activity.AboutActivity
import com.syvinix.sm.activity.IndividuationActivity
import com.belvovia.common.activity.PrivacyActivity
import databinding.FragmentMineBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class MineFragment : BaseFragment(R.layout.fragment_mine), View.OnClickListener {
    private val binding: FragmentMineBinding by viewBinding(FragmentMineBinding::bind)

    override fun bindClickListeners() {
        binding.aboutItem.setOnClickListener(this)
        binding.individuationItem.setOnClickListener(this)
        binding.privacyPolicyItem.setOnClickListener(this)
        binding.userAgreementItem.setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun onClick(v: View) {
        // Ids not listed here fall through and do nothing.
        when (v.id) {
            R.id.aboutItem -> {
                AboutActivity.start()
            }

            R.id.individuationItem -> {
                IndividuationActivity.start()
            }

            // PrivacyActivity gets 1 for the privacy policy and 0 for the user agreement, plus the
            // host activity; requireActivity throws if the fragment is detached.
            R.id.privacyPolicyItem -> {
                PrivacyActivity.start(1, requireActivity())
            }

            R.id.userAgreementItem -> {
                PrivacyActivity.start(0, requireActivity())
            }
        }
    }

}
