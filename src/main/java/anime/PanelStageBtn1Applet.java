/*
 * Adds an unlabeled button along the top of the stage applet; init reads the Width parameter
 * without using its value.
 */
package anime;

import java.awt.BorderLayout;
import java.awt.Button;

public class PanelStageBtn1Applet extends PanelStageApplet
{
    public Button btn1;

    public PanelStageBtn1Applet()
    {

        btn1 = new Button();
        add(btn1, BorderLayout.NORTH);
    }

    public void init()
    {
        super.init();
        getParameter("Width");
    }

}
