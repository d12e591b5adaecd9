/*
 * Closes the dialog on any button press; which button was pressed is ignored.
 */
package listeners;

import android.content.DialogInterface;

public class DialogOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
