/*
 * Shows a message in one shared AWT window. print creates the window on first use or reuses it,
 * then spreads the message over five labels split at newlines. Pressing Ok or closing the window
 * disposes it and clears the shared reference, so the next print builds a new one. The overload
 * taking a component moves the window to an offset from that component's screen position.
 */
package all;

import java.awt.Button;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;


public class MessageBox extends Frame implements WindowListener,ActionListener
{
   private Label[] lbl=new Label[5];
   public Button okBtn =new Button("Ok");
   public Font  font;
   /**
    * The shared instance used by print; it is null before the first call and again after the
    * window is dismissed.
    */
   private static MessageBox my=null;
   private static int  width=240, heigh=180;
   Panel panel=new Panel();
   public MessageBox(){
      for(int i=0;i<lbl.length;i++){
         lbl[i]=new Label("");
         panel.add(lbl[i]);
      }
      panel.add(okBtn);
      add(panel);
      addWindowListener(this);
      okBtn.addActionListener(this);
   }
   public void init(){
      // The constructor does not call this, so the font applies only if a caller invokes init.
      font = new Font("Serif", Font.PLAIN, 15);
      if (font!=null){
         panel.setFont(font);
      }
   }

   public static void print(String message){
      if(my==null){
         my=new MessageBox();
         my.show();
         my.pack();
         my.setSize(width,heigh);
      }else{
         my.show();
         my.setSize(width,heigh);
      }
      // Labels a shorter message does not reach are emptied first.
      for(int i=0;i<my.lbl.length;i++){
         my.lbl[i].setText("");
      }
      // Each pass puts one newline-separated piece on a label: "a\nb" sets label 0 to "a", then
      // label 1 to "b" and stops. Pieces after the fifth are not shown.
      int  start=0,lblLinePos=0;
      int  stopindex=message.indexOf("\n",0);
      for(lblLinePos=0;lblLinePos<my.lbl.length;lblLinePos++){
         if(stopindex==-1){
            my.lbl[lblLinePos].setText(message.substring(start));
            break;
         }else{
            my.lbl[lblLinePos].setText(message.substring(start,stopindex));
            start=stopindex+"\n".length();
            stopindex=message.indexOf("\n",start);
         }
      }
      my.validate();
   }
   public static void print(Component comp,String message,int plusWidth,int plusHeight){
      print(message);
      // getLocationOnScreen requires comp to be showing on screen.
      Point p=comp.getLocationOnScreen();
      my.setLocation(p.x+ plusWidth,p.y+plusHeight);
   }

   public void	actionPerformed(ActionEvent event){
      if(my!=null){
         my=null;
      }
      dispose();
   }
	public void windowOpened(WindowEvent e) {
	}
	public void windowClosed(WindowEvent e) {
	}
	public void windowClosing(WindowEvent e) {
      if(my!=null){
         my=null;
      }
      dispose();
	}
	public void windowIconified(WindowEvent e) {
	}
	public void windowDeiconified(WindowEvent e) {
	}
	public void windowActivated(WindowEvent e) {
	}
	public void windowDeactivated(WindowEvent e) {
	}



}
