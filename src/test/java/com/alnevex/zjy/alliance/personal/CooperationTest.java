/*
 * Tests the cooperation form against the backend replacement's cooperations list. pickType opens
 * the 合作类型 picker dialog, scrolls its LoopView to an index and confirms, and fill sets the company
 * name and email fields. One test submits a valid form and reads the last stored record. The other
 * walks the validation messages and checks that the stored list did not grow.
 */
package com.alnevex.zjy.alliance.personal;

import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.view.personal.cooperation.CooperationActivity;
import com.alnevex.zjy.alliance.widget.iosstylepicker.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CooperationTest {

    /**
     * Personal.dialog returns the latest dialog, so the LoopView found is the one in the picker
     * this click opened.
     */
    private static void pickType(CooperationActivity screen, int index) {
        Ui.click(screen, "合作类型");
        Personal.ofType(Personal.dialog().getWindow().getDecorView(), LoopView.class).setCurrentItem(index);
        Ui.click(Personal.dialog().getWindow().getDecorView(), "确定");
    }

    private static void fill(CooperationActivity screen, String name, String mail) {
        ((TextView) screen.findViewById(R.id.et_name)).setText(name);
        ((TextView) screen.findViewById(R.id.et_mail)).setText(mail);
    }

    /** A product type from the picker, a company name and an email are stored by cooperation/save. */
    @Test
    public void applyForCooperation() {
        Personal.login();
        CooperationActivity screen = Personal.open(CooperationActivity::start);
        // Picker index 2 shows 景区 and is stored as type 6, as asserted below.
        pickType(screen, 2);
        assertEquals("景区", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
        fill(screen, "江门水上旅游有限公司", "biz@example.com");
        Ui.click(screen, "提交");
        Personal.waitToast("提交成功");
        assertTrue(screen.isFinishing());
        List<?> stored = (List<?>) Personal.stored("cooperations");
        // The cooperations list is shared by all tests, so the new application is taken as its
        // last entry.
        Object last = stored.get(stored.size() - 1);
        assertEquals("江门水上旅游有限公司", Personal.field(last, "companyName"));
        assertEquals("biz@example.com", Personal.field(last, "mail"));
        assertEquals(6, Personal.field(last, "type"));
    }

    /** Type first, then the name (empty, bad characters, over 50), then a given email (form, over 50); nothing is sent. */
    @Test
    public void nameAndEmailChecks() {
        Personal.login();
        // The count taken before the screen opens lets the test check that no refused submission
        // added a record.
        int before = ((List<?>) Personal.stored("cooperations")).size();
        CooperationActivity screen = Personal.open(CooperationActivity::start);
        // Submitting before a type is picked shows the type message even though the name is valid.
        fill(screen, "江门水上旅游有限公司", "");
        Ui.click(screen, "提交");
        assertEquals("请选择产品类型", Personal.toast());
        pickType(screen, 0);
        // Each case is name, email and expected toast. The 51-character name is over the 50 limit,
        // and 40 b's plus @example.com make 52 characters, also over 50.
        String[][] cases = {
                {"", "", "请填写企业名称"},
                {"江门<水上>旅游", "", "请正确填写企业名称"},
                {"江门水上旅游;", "", "请正确填写企业名称"},
                {new String(new char[51]).replace('\0', '江'), "", "企业名称过长,请限定于50个字符"},
                {"江门水上旅游有限公司", "biz@example", "请填写正确的邮箱"},
                {"江门水上旅游有限公司", "biz example.com", "请填写正确的邮箱"},
                {"江门水上旅游有限公司", new String(new char[40]).replace('\0', 'b') + "@example.com", "邮箱长度过长,请限定于50个字符"},
        };
        for (String[] c : cases) {
            fill(screen, c[0], c[1]);
            Ui.click(screen, "提交");
            // The name and email form the assertion message, so a failure names its case.
            assertEquals(c[0] + " / " + c[1], c[2], Personal.toast());
        }
        assertFalse(screen.isFinishing());
        assertEquals(before, ((List<?>) Personal.stored("cooperations")).size());
    }
}
