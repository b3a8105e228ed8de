/*
 * Declares only an empty main method, which does nothing when run.
 */
package anime;

public class PanelStageBtn2Applet 
{
    public static void main(String arg[])
    {
    }


}
