/*
 * Base window for choosing a file, a save target or a directory. Each of the three entry methods
 * records a mode and a start path. It then starts a watcher thread that raises the current dialog
 * to the front every half second, and creates a JFileDialog bound to this frame. Subclasses supply
 * the reactions to OK and cancel. The access index also fixes which path separator is used.
 */
package all;

import java.awt.Frame;
import java.io.File;

/**
 *  FileDialog AWT
 */

public abstract class AppJDialogFrame extends Frame implements Runnable
{
    // 表示モード
    public static final int MODE_OPEN_FILE = 0;
    public static final int MODE_SAVE_FILE = 1;
    public static final int MODE_DIRECTORY = 2;

    // アクセス関数へのアクセスインデックス
    protected int mode;
    /**
     * 0 selects the platform separator and 1 a forward slash. setMyFile2AccessIndex keeps the
     * separator in step, and any other value leaves it as it was.
     */
    protected int myFile2AccessIndex = 0;
    
    // Java API のFileのセパレータの種類
    public static final int OS_MSWINDOW = 0;
    public static final int OS_UNIX = 1;
    public static final int OS_MAC9 = 2;

    protected JFileDialog dialog;
    protected String startPath;
    protected String parhSeparator = File.separator;
    protected int OperatingSystem = OS_MSWINDOW;
    protected String [] extensionFilter= null;
    protected  String result_path;
    public String dialogTitle;

    private Thread thread;
    /**
     * The watcher thread keeps looping only while this stays true.
     */
    boolean loopFlag ;

    public abstract void eventOkButton(); //  implements this ChooseFile()
    public abstract void eventOkCancel(); //  implements this ChooseFile()




    
    public int getMode()
    {
        return mode;
    }

    // アクセス関数へのアクセスインデックスを設定 デフォルトは0
    public void setMyFile2AccessIndex(int accessIndex)
    {
        myFile2AccessIndex = accessIndex;
        if(accessIndex == 0){
            parhSeparator = File.separator;
        }else if(accessIndex == 1){
            parhSeparator = "/";
        }
    }
    // アクセス関数へのアクセスインデックスを取得  
    public int getMyFile2AccessIndex()
    {
        return myFile2AccessIndex ;
    }

    public void run()
    {
        try{
            // Polls every 500 ms; an interruption or any other exception ends the loop through the
            // empty catch.
            while(loopFlag){
                Thread.sleep(500);
                if(dialog != null) {
                    dialog.toFront();
                }
            }
        }catch(Exception e){}
    }

    /**
     *  startPath デフォルトディレクトリー 
     */
    public void ChooseFile(String startPath)
    {
        mode = MODE_OPEN_FILE;
        this.startPath = startPath;
        thread = new Thread(this);
        // The flag must be set before start, or the watcher could exit at once. Clearing dialog
        // makes the watcher skip toFront until a dialog is stored there again.
        loopFlag = true;
        dialog = null;
        thread.start();

        new JFileDialog(this);
    }

    /**
     * デフォルトディレクトリー startPath
     */
    public void SaveFile(String startPath)
    {
        mode = MODE_SAVE_FILE;
        this.startPath = startPath;
        thread = new Thread(this);
        loopFlag = true;
        dialog = null;
        thread.start();

        new JFileDialog(this);
    }

    /**
     * デフォルトディレクトリー startPath
     */
    public void ChooseDirectory(String startPath)
    {
        mode = MODE_DIRECTORY;
        this.startPath = startPath;
        thread = new Thread(this);
        loopFlag = true;
        dialog = null;
        thread.start();

        new JFileDialog(this);
    }

    /**
     * 拡張子がフィルターパターンに適合するか
     */
    public static boolean isMatchExtension(String fname, String []extensionFilter)
    {
        boolean flag = false;
        // Only the name is lowercased, so filter entries must be lowercase to match: with
        // {".jpg"}, "Photo.JPG" matches, but a filter entry of ".JPG" never does.
        fname = fname.toLowerCase();

        for(int i=0;i<extensionFilter.length;i++)
            if(fname.endsWith(extensionFilter[i])){    
                return true;
            }

        return flag;
    }
    public static String getParentAbsPath(String abspath, String seperator) 
    {
        // Cuts at the last separator: "/a/b/c.txt" gives "/a/b", "/c.txt" gives an empty string,
        // and a path without the separator gives null.
        int start = abspath.lastIndexOf(seperator);
        if(start == -1) {
            return null;
        }
        return abspath.substring(0, start);
    }
}
