/*
 * A modal Swing chooser configured through its AppJDialogFrame owner: mode 0 shows the Open File
 * label, mode 1 adds a save-name field, and mode 2 hides the file list to pick a directory. The
 * constructor lays out the widgets, fills the quick-select combo, builds the directory tree down
 * to the start path, and then blocks in setVisible. Selecting a tree node sets m_currentDirectory
 * and refills the file list, and expanding a node loads its subdirectories in place of a "."
 * placeholder. OK writes parent.result_path and calls eventOkButton; Cancel clears it and calls
 * eventOkCancel.
 */
package all;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

class JFileDialog extends JDialog implements
      WindowListener, ActionListener, TreeExpansionListener,
      TreeWillExpandListener, TreeSelectionListener, ListSelectionListener {

   /**
    * The owner supplies the mode, start path, title, path separator, extension filter and access
    * index, and receives result_path and loopFlag.
    */
   AppJDialogFrame parent;

   private JPanel jPanelSouth = new JPanel();
   private JLabel jLbl選択説明 = new JLabel();
   private JTextField jTextFieldSave = new JTextField();
   private JComboBox jComboBoxクイック選択 = new JComboBox();
   private JButton jButtonOk = new JButton("OK");
   private JButton jButtonCancel = new JButton("Cancle");
   private JTree jTree = new JTree();
   private JList jListファイル = new JList();
   private JSplitPane jSplitPane = new JSplitPane();

   /**
    * The directory of the selected tree node; OK joins it with the chosen name to form the result.
    */
   public String m_currentDirectory;
   /**
    * The name taken from a start path that points at a file; valueChanged preselects it whenever
    * the listed directory contains it.
    */
   public String m_currentFile = null;
   private DefaultTreeModel m_treeModel;
   private DefaultMutableTreeNode m_treeRootNode;
   /**
    * True while the constructor runs, so combo actions and tree expansions fired during setup are
    * ignored; it is cleared just before the dialog is shown.
    */
   private boolean m_initFlag = true;

   public JFileDialog(AppJDialogFrame para) {
      super(para, true);
      parent = para;
      // Cleared first, so a dialog left without pressing OK yields no stale result.
      parent.result_path = null;
      m_currentDirectory = parent.startPath;
      initComponents();
      addWindowListener(this);
      if (parent.mode == AppJDialogFrame.MODE_OPEN_FILE) {
         if (parent.dialogTitle == null || parent.dialogTitle.equals("")) {
            parent.dialogTitle = "FileOpen";
         }
         jLbl選択説明.setText("Open File");
         jTextFieldSave.setVisible(false);
      } else if (parent.mode == AppJDialogFrame.MODE_SAVE_FILE) {
         if (parent.dialogTitle == null || parent.dialogTitle.equals("")) {
            parent.dialogTitle = "FileSave";
         }
         jLbl選択説明.setText("Save File：");
         jTextFieldSave.setVisible(true);
      } else if (parent.mode == AppJDialogFrame.MODE_DIRECTORY) {
         if (parent.dialogTitle == null || parent.dialogTitle.equals("")) {
            parent.dialogTitle = "Indicate Directory";
         }
         jLbl選択説明.setText("Select Directory");
         jTextFieldSave.setVisible(false);
         // Directory mode hides the file list pane and keeps only the tree.
         jSplitPane.getRightComponent().setVisible(false);
      }
      setTitle(parent.dialogTitle);
      setFileSystemTo(jComboBoxクイック選択, parent.startPath, parent.getMyFile2AccessIndex());
      setInitFileView(m_currentDirectory);
      pack();
      m_initFlag = false;
      // setVisible on a modal dialog blocks until it is disposed, so parent.dialog and m_initFlag
      // must be set before this call.
      parent.dialog = this;
      setVisible(true);
   }

   /**
    * Replaces the combo's model. The first entry is the start directory, or the parent of an
    * existing start file. For local access it is followed by the default directory, the
    * FileSystemView roots and the File.listRoots entries, each added once thanks to the getIndexOf
    * checks. A start path that does not exist contributes no entry.
    */
   private static void setFileSystemTo(JComboBox jcombo, String pathName, int method) {
      String rootName;
      DefaultComboBoxModel model = new DefaultComboBoxModel();
      jcombo.setModel(model);
      File initFile = new MyFile2(pathName, method);
      String initString = null;
      if (initFile.isDirectory() && initFile.exists()) {
         initString = initFile.getAbsolutePath();
      } else if (initFile.isFile() && initFile.exists()) {
         initString = initFile.getParent();
      }
      if (initString != null && model.getIndexOf(initString) == -1) {
         model.addElement(initString);
      }
      // local file system roots are only offered for local access
      if (((MyFile2) initFile).getFileAccessMethod() == FileOperation2.FILE_LOCAL_ACCESS) {
         FileSystemView view = FileSystemView.getFileSystemView();
         rootName = view.getDefaultDirectory().toString();
         if (model.getIndexOf(rootName) == -1) {
            model.addElement(rootName);
         }
         File[] rootFiles = view.getRoots();
         for (int i = 0; i < rootFiles.length; i++) {
            rootName = rootFiles[i].toString();
            if (model.getIndexOf(rootName) == -1) {
               model.addElement(rootName);
            }
         }
         rootFiles = File.listRoots();
         for (int i = 0; i < rootFiles.length; i++) {
            rootName = rootFiles[i].toString();
            if (model.getIndexOf(rootName) == -1) {
               model.addElement(rootName);
            }
         }
      }
      // Makes the start location the displayed item; setting the model here fires an action that
      // m_initFlag ignores.
      if (initString != null) {
         model.setSelectedItem(initString);
      }
   }

   /**
    * The south panel stacks two rows: the label beside the save field, then the combo beside OK
    * and Cancel. The centre split pane holds the tree on the left and the file list on the right.
    * The dialog listens to all of them itself, and the handlers tell the sources apart by
    * identity.
    */
   private void initComponents() {
      jPanelSouth.setLayout(new BoxLayout(jPanelSouth, BoxLayout.Y_AXIS));
      jLbl選択説明.setPreferredSize(new Dimension(180, 18));
      jLbl選択説明.setBorder(new LineBorder(Color.black));
      jLbl選択説明.setBackground(Color.white);
      jTextFieldSave.setPreferredSize(new Dimension(180, 20));
      Container container;
      container = new JPanel();
      container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));
      container.add(jLbl選択説明);
      container.add(jTextFieldSave);
      jPanelSouth.add(container);
      container = new JPanel();
      container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));
      container.add(jComboBoxクイック選択);
      container.add(jButtonOk);
      container.add(jButtonCancel);
      jPanelSouth.add(container);
      getContentPane().add(jPanelSouth, BorderLayout.SOUTH);
      jSplitPane.setDividerLocation(250);
      // Wider than the divider, so the packed dialog leaves the file list room beside the tree.
      jSplitPane.setPreferredSize(new Dimension(600, 400));
      JScrollPane scroll1 = new JScrollPane();
      scroll1.setViewportView(jTree);
      jSplitPane.setLeftComponent(scroll1);
      JScrollPane scroll2 = new JScrollPane();
      scroll2.setViewportView(jListファイル);
      jSplitPane.setRightComponent(scroll2);
      getContentPane().add(jSplitPane, BorderLayout.CENTER);
      jComboBoxクイック選択.addActionListener(this);
      jButtonOk.addActionListener(this);
      jButtonCancel.addActionListener(this);
      jTree.addTreeExpansionListener(this);


      jTree.addTreeSelectionListener(this);
      jListファイル.addListSelectionListener(this);
      jTree.addTreeWillExpandListener(this);
   }

   /**
    * Joins node names from the root down with parent.parhSeparator, skipping it after a name that
    * already ends with one; with separator "/", the nodes "/", "home", "u" give "/home/u".
    */
   public String getTreePathString(TreePath path) {
      Object[] pathArray = path.getPath();
      StringBuffer pathBuffer = new StringBuffer();
      int i;
      for (i = 0; i < pathArray.length - 1; i++) {
         pathBuffer.append(pathArray[i].toString());
         if (!pathBuffer.toString().endsWith(parent.parhSeparator)) {
            pathBuffer.append(parent.parhSeparator);
         }
      }
      pathBuffer.append(pathArray[i].toString());
      return pathBuffer.toString();
   }

   /**
    * Rebuilds the tree model from the file-system root down to initPath and selects the node for
    * it. A missing path is cut back once at its last separator, and in mode 1 the cut-off tail
    * goes into the save field. If no separator exists, or the shortened path is also missing, the
    * tree is left as it was. A path naming a file selects its parent directory and records the
    * file name in m_currentFile.
    */
   public void setInitFileView(String initPath) {
      int order=0;
      File initFile = new MyFile2(initPath, parent.getMyFile2AccessIndex());
      if(!initFile.exists()){
         order = initPath.lastIndexOf(parent.parhSeparator);
         if(order==-1)return ;
         if (parent.mode == AppJDialogFrame.MODE_SAVE_FILE) {
            jTextFieldSave.setText(initPath.substring(order+1));
         }
         initPath = initPath.substring(0, order);
         initFile = new MyFile2(initPath, parent.getMyFile2AccessIndex());
      }
      if(!initFile.exists()){
         return ;
      }
      if (initFile.isFile()) {
         m_currentFile = initFile.getName();
         initFile = initFile.getParentFile();
         initPath = initFile.toString();
         if (parent.mode == AppJDialogFrame.MODE_SAVE_FILE) {
            jTextFieldSave.setText(m_currentFile);
         }
      }
      int depth = 0;
      // Counting parents sizes objArray to one slot per level, so "/a/b" gives depth 2 and three
      // slots; initFile ends at the root.
      while (initFile.getParentFile() != null) {
         initFile = initFile.getParentFile();
         depth++;
      }
      Object[] objArray = new Object[depth + 1];
      m_treeRootNode = new DefaultMutableTreeNode(initFile.toString());
      m_treeModel = new DefaultTreeModel(m_treeRootNode);
      jTree.setModel(m_treeModel);
      jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

      File tmpFile;
      DefaultMutableTreeNode sub;
      DefaultMutableTreeNode sub_tree = m_treeRootNode;
      String matchString = null;
      DefaultMutableTreeNode matchNode = null;
      int objArray_cout = 0;
      objArray[objArray_cout++] = m_treeRootNode;
      // Each pass lists the subdirectories of initFile as children, each with a "." placeholder,
      // and follows the one that is initPath itself or one of its ancestors. The loop stops once no
      // child matches or the match equals initPath itself.
      while (true) {
         matchString = null;
         File[] treeInitFile = initFile.listFiles();
         for (int i = 0; treeInitFile != null && i < treeInitFile.length; i++) {
            if (treeInitFile[i].isDirectory()) {
               sub = new DefaultMutableTreeNode(treeInitFile[i].getName());
               sub_tree.add(sub);
               sub.add(new DefaultMutableTreeNode("."));
               tmpFile = treeInitFile[i];
               String path_tmp = tmpFile.getAbsolutePath();
               if (initPath.equals(path_tmp) || initPath.startsWith(path_tmp + parent.parhSeparator, 0)) {
                  matchString = path_tmp;
                  matchNode = sub;
                  objArray[objArray_cout++] = matchNode;
               }
            }
         }
         if ((matchString != null) && !initPath.equals(matchString)) {
            initFile = new MyFile2(matchString, parent.getMyFile2AccessIndex());
            sub_tree = matchNode;
            // The level being entered is about to receive its real children, so its placeholder is
            // removed before the next pass adds them.
            sub = (DefaultMutableTreeNode) sub_tree.getFirstChild();
            if (sub.toString().equals(".")) {
               sub_tree.remove(sub);
            }
         } else {
            break;
         }
      }
      TreePath treePath = new TreePath(objArray);
      // Selecting the path opens its ancestors and fires the tree valueChanged, which fills the
      // file list for the chosen directory.
      jTree.setExpandsSelectedPaths(true);
      jTree.getSelectionModel().setSelectionPath(treePath);
   }

   /**
    * Loads a node's subdirectories on its first expansion. Only when the first child is the "."
    * placeholder are the directories appended, each with its own placeholder. Inserting through
    * m_treeModel rather than the node fires the model events the tree needs to redraw.
    */
   private void setTreeeExpand(TreePath path) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
      if (node == null) {
         return;
      }
      Object[] dne = node.getUserObjectPath();
      StringBuffer currnetPath = new StringBuffer();
      int view_count = 0;
      for (view_count = 0; view_count < dne.length - 1; view_count++) {
         currnetPath.append((String) dne[view_count]);
         if (!currnetPath.toString().endsWith(parent.parhSeparator)) {
            currnetPath.append(parent.parhSeparator);
         }
      }
      currnetPath.append((String) dne[view_count]);
      // Selecting the expanded node also refreshes the file list through the tree valueChanged.
      jTree.setSelectionPath(path);
      File current = new File(currnetPath.toString());
      File[] fileLineArray = current.listFiles();
      DefaultMutableTreeNode sub = null;
      // a "." child marks a directory whose subdirectories have not been loaded yet
      DefaultMutableTreeNode fostChildNode = (DefaultMutableTreeNode) node.getFirstChild();
      if (fostChildNode != null && fostChildNode.toString().equals(".")) {
         for (int i = 0; fileLineArray != null && i < fileLineArray.length; i++) {
            if ((fileLineArray[i].isDirectory())) {
               String stringBuf = fileLineArray[i].getName();
               sub = new DefaultMutableTreeNode(stringBuf);
               int  child_count = node.getChildCount();
               m_treeModel.insertNodeInto(sub, node, child_count);
               DefaultMutableTreeNode sub_2 = new DefaultMutableTreeNode(".");
               m_treeModel.insertNodeInto(sub_2, sub, sub.getChildCount());
            }
         }
         // A directory without subdirectories keeps its placeholder; treeWillExpand vetoes
         // expanding such a node anyway.
         if (node.getChildCount() > 1) {
            m_treeModel.removeNodeFromParent(fostChildNode);
         }
      }
   }

   /**
    * Rebuilds the selected node's path from its user objects, skipping null entries. After each
    * name not already ending in parent.parhSeparator it appends File.separator. Returns null when
    * nothing is selected.
    */
   public String getCurrentPath() {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) jTree.getLastSelectedPathComponent();
      if (node == null) {
         return null;
      }
      Object[] dne = node.getUserObjectPath();
      StringBuffer currnetPath = new StringBuffer();
      int view_count = 0;
      for (view_count = 0; view_count < dne.length - 1; view_count++) {
         if (dne[view_count] != null) {

            currnetPath.append((String) dne[view_count]);
            if (!currnetPath.toString().endsWith(parent.parhSeparator)) {
               currnetPath.append(File.separator);
            }
         }
      }
      currnetPath.append((String) dne[dne.length - 1]);
      return (new String(currnetPath));
   }


   public void actionPerformed(ActionEvent event) {
      if (event.getSource() == jComboBoxクイック選択) {
         if (m_initFlag) {
            return;
         }
         // A combo choice rebuilds the tree at that location; any exception from the rebuild is
         // discarded and the dialog stays open.
         Object o = jComboBoxクイック選択.getSelectedItem();
         if (o != null) {
            try {
               setInitFileView(o.toString());
            } catch (Exception e) {
            }
         }
      } else if (event.getSource() == jButtonOk) {
         // loopFlag is cleared before the early returns below, so OK in mode 0 with no file
         // selected, or in mode 1 with an empty name, still clears it while the dialog stays open.
         parent.loopFlag = false;
         if (parent.mode == AppJDialogFrame.MODE_OPEN_FILE) {
            Object o = jListファイル.getSelectedValue();
            if (o == null) {
               return;
            }
            // A separator is added only when the directory lacks one: "/home" and "a.txt" give
            // "/home/a.txt", while "/" gives "/a.txt".
            if (!m_currentDirectory.endsWith(parent.parhSeparator)) {
               parent.result_path = m_currentDirectory + parent.parhSeparator + o;
            } else {
               parent.result_path = m_currentDirectory + o;
            }
         } else if (parent.mode == AppJDialogFrame.MODE_SAVE_FILE) {
            if (jTextFieldSave.getText().length() == 0) {
               return;
            }
            if (!m_currentDirectory.endsWith(parent.parhSeparator)) {
               parent.result_path = m_currentDirectory + parent.parhSeparator + jTextFieldSave.getText();
            } else {
               parent.result_path = m_currentDirectory + jTextFieldSave.getText();
            }
         } else if (parent.mode == AppJDialogFrame.MODE_DIRECTORY) {
            parent.result_path = m_currentDirectory;
         }
         parent.eventOkButton();
         dispose();
      } else if (event.getSource() == jButtonCancel) {
         parent.loopFlag = false;
         parent.result_path = null;
         parent.eventOkCancel();
         dispose();
      }
   }


   /**
    * Throws ExpandVetoException unless the directory holds at least one subdirectory, returning at
    * the first one found; a directory that cannot be listed is vetoed too. It runs before
    * treeExpanded, which does the loading.
    */
   public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
      TreePath path = event.getPath();
      if (path == null) {
         return;
      }
      String currentPath = getTreePathString(path);
      File[] tmpFile = new File(currentPath).listFiles();
      for (int i = 0; tmpFile != null && i < tmpFile.length; i++) {
         if (tmpFile[i].isDirectory()) {
            return;
         }
      }
      throw new ExpandVetoException(event);
   }

   public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
   }

   public void treeExpanded(TreeExpansionEvent event) {
      // Ignored during construction, because setInitFileView has already filled the path being
      // opened.
      if (m_initFlag) {
         return;
      }
      TreePath path = event.getPath();
      if (path == null) {
         return;
      }
      setTreeeExpand(path);
   }

   public void treeCollapsed(TreeExpansionEvent event) {
      return;
   }

   /**
    * Refreshes the file list for the newly selected directory, using a fresh model and listing
    * only plain files; a directory that cannot be listed leaves it empty. When
    * parent.extensionFilter is set, the files are filtered through isMatchExtension. If
    * m_currentFile appears among them it is preselected.
    */
   public void valueChanged(TreeSelectionEvent event) {
      String current = getCurrentPath();
      if (current == null) {
         return;
      }
      m_currentDirectory = current;
      setTitle(parent.dialogTitle + "『" + current + "』");
      File[] tmpFile = new File(current).listFiles();
      File sub = null;
      String listFileName;
      DefaultListModel model = new DefaultListModel();
      jListファイル.setModel(model);
      model.clear();
      int set = -1;
      for (int i = 0; tmpFile != null && i < tmpFile.length; i++) {
         if (tmpFile[i].isFile()) {
            sub = tmpFile[i];
            listFileName = (sub.getName());
            if (parent.extensionFilter == null || AppJDialogFrame.isMatchExtension(listFileName, parent.extensionFilter)) {
               model.addElement(listFileName);
               if (m_currentFile != null) {
                  if (m_currentFile.equals(listFileName)) {
                     // The index counts only the names that passed the filter, so the third name
                     // added gives 2.
                     set = model.getSize() - 1;
                  }
               }
            }
         }
      }
      if(set!=-1){
         jListファイル.setSelectedIndex(set);
      }
      if (parent.mode == AppJDialogFrame.MODE_DIRECTORY) {
         jLbl選択説明.setText("Select Directory:" + m_currentDirectory);
      }
   }


   public void valueChanged(ListSelectionEvent event) {
      Object o = jListファイル.getSelectedValue();
      if (o == null) {
         return;
      }
      // Mode 0 shows the name in the label, and mode 1 copies it into the save field; mode 2 never
      // shows the list.
      if (parent.mode == AppJDialogFrame.MODE_OPEN_FILE) {
         jLbl選択説明.setText("Open File:" + o);
      } else if (parent.mode == AppJDialogFrame.MODE_SAVE_FILE) {
         jLbl選択説明.setText("Save File:");
         jTextFieldSave.setText(o.toString());
      }
   }


   public void windowOpened(WindowEvent e) {
      Dimension splitPaneSize = jPanelSouth.getSize();
      splitPaneSize.setSize(splitPaneSize.getWidth() / 2.0, splitPaneSize.getHeight());
   }

   public void windowClosed(WindowEvent e) {
   }

   public void windowIconified(WindowEvent e) {
   }

   public void windowDeiconified(WindowEvent e) {
   }

   public void windowActivated(WindowEvent e) {
   }

   public void windowDeactivated(WindowEvent e) {
   }

   public void windowClosing(WindowEvent e) {
      // Ends the choice as Cancel does: loopFlag is cleared, result_path stays null as the
      // constructor set it, and eventOkCancel is called before the dialog is hidden and disposed.
      parent.loopFlag = false;
      parent.eventOkCancel();
      setVisible(false);
      dispose();
   }
}
