/*
 * Checks the page numbers the view model passes to doLoadData: Pages records each page it is asked
 * for and exposes loadError as fail.
 */
package com.hl.nianliao.view.viewmodel;

import static org.junit.Assert.assertEquals;

import com.hl.nianliao.databus.LoadEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Which page each list load asks for. */
@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentViewModelTest {
    static class Pages extends BaseListFragmentViewModel<Object> {
        final List<Integer> asked = new ArrayList<>();

        Pages() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void doLoadData(int page, LoadEvent event) {
            asked.add(page);
        }

        void fail() {
            loadError();
        }
    }

    @Test
    public void moreGoesOnRefreshStartsOverAndAFailedPageIsAskedAgain() {
        Pages vm = new Pages();
        vm.loadData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY);
        vm.loadData(LoadEvent.EVENT_LOAD_MORE);
        vm.loadData(LoadEvent.EVENT_LOAD_MORE);
        vm.fail();
        vm.loadData(LoadEvent.EVENT_LOAD_MORE);
        vm.loadData(LoadEvent.EVENT_PULL_TO_REFRESH);
        vm.fail();
        vm.loadData(LoadEvent.EVENT_LOAD_MORE);
        // Init asks for page 1, and two loads of more ask for 2 and 3. After page 3 fails, more
        // asks for 3 again. Refresh restarts at 1, and after that fails, more asks for 2.
        assertEquals(List.of(1, 2, 3, 3, 1, 2), vm.asked);
    }
}
