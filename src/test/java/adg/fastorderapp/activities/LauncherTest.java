/*
 * Checks that the launcher opens HostActivity with host and port fields and a visible save button.
 * It then prints the visible text of the form by walking the window's view tree.
 */
package adg.fastorderapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import adg.fastorderapp.JobTestBase;
import adg.fastorderapp.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

/** The start: the launcher opens its server form. Also the README's start command, which prints it. */
public class LauncherTest extends JobTestBase {

    @Test
    public void launcherOpensServerForm() {
        HostActivity host = launcher();
        assertNotNull(host.findViewById(R.id.host_text));
        assertNotNull(host.findViewById(R.id.port_text));
        assertEquals(View.VISIBLE, host.findViewById(R.id.btnSave).getVisibility());
        System.out.println("Server form (HostActivity), with the API stand-in on 127.0.0.1:" + port + ":");
        print(host.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // Returning here skips the whole subtree of an invisible or gone view.
        if (view.getVisibility() != View.VISIBLE) return;
        // A field layout prints its hint in brackets, other text views print their text when it is
        // not empty. The indent passed down stays the same, so the printed lines are flat.
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null)
            System.out.println(indent + "[" + ((TextInputLayout) view).getHint() + "]");
        else if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + ((TextView) view).getText());
        // Children are visited in order, depth first.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent);
    }
}
