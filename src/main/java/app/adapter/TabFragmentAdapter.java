/*
 * Pages a list of fragments in a ViewPager, taking the matching tab titles from a parallel list.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    /**
     * Read by the same position as fragments, so it needs at least as many entries as fragments,
     * or getPageTitle throws.
     */
    private List<String> titles;

    public TabFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone.
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * tab的fragment切换时，重置fragment
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as changed whenever notifyDataSetChanged is called.
        return POSITION_NONE;
    }
}
