package g3.fotor;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every app test runs in Robolectric and leaves no process-wide state to the next one. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @After
    public void forgetProcessState() throws Exception {
        AppFlow.reset();
    }
}
