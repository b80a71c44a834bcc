/*
 * Supplies a two-page fragment pager: position 0 builds a PayMainFragment and every other position
 * a PayTransListFragment, and only the visible page is resumed.
 */
package my.solvovio.earlyedition.view.unimaspay

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import my.solvovio.earlyedition.dto.unimaspay.WalletTx
import my.solvovio.earlyedition.view.payv3.PayMainFragment
import my.solvovio.earlyedition.view.payv3.PayTransListFragment

class PayVerticalAdapter(fm: FragmentManager, mList: List<WalletTx>?) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

  /**
   * Each call makes a new fragment; FragmentPagerAdapter calls this only when it holds no fragment
   * for that position yet.
   */
  override fun getItem(position: Int): Fragment {
    if(position==0) {
      return PayMainFragment.newInstance()
    } else
      return PayTransListFragment.newInstance()

  }

  override fun getCount(): Int {
    return 2
  }
}
