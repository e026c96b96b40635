/*
 * Shows a window where the user enters a dice count and a hit threshold, then rolls when Enter is
 * pressed in either field and appends the results to a read-only text area. Key events only
 * refresh the two labels. The Enter action parses both fields again, then either rolls scatter
 * (zero dice) or rolls that many six-sided dice and counts the ones at or above the threshold.
 */
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class WHDice extends JFrame implements ActionListener, KeyListener {

    TextArea t;
    JTextField t1,t2;
    JLabel l1,l2;
    
    public WHDice() {
        super("Warhammer Diceroller");
        
        setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        t = new TextArea("(For scatter dice roll set number of dice to zero)", 15, 40, TextArea.SCROLLBARS_VERTICAL_ONLY);
        t1 = new JTextField("0"); t1.addActionListener(this); t1.addKeyListener(this);
        t2 = new JTextField("4"); t2.addActionListener(this); t2.addKeyListener(this);
    
        t.setEditable(false); t.setBackground(Color.WHITE);
    
        l1 = new JLabel("Number of Dice: Scatter");
        l2 = new JLabel("Threshold: 4+");
        
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(2,2));
        
        add(panel);
        add(t);
        panel.add(l1);
        panel.add(t1);
        panel.add(l2);
        panel.add(t2);
        
        pack();
        setVisible(true);
        setLocation(100,100);
        
        this.addWindowListener(new WindowAdapter() {
            //close application if the window has been closed.
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
    }
    
    /**
     * Every key event refreshes the labels, so the refresh on release sees the field's finished
     * text.
     */
    public void keyPressed(KeyEvent e) { keyReleased(e); }
    public void keyTyped(KeyEvent e) { keyReleased(e); }
    
    public void keyReleased(KeyEvent e) {
        int dice=0,threshold=0;
            // Empty or non-numeric text leaves the value at zero, so an empty dice field reads
            // "Scatter".
            try { dice = Integer.parseInt(t1.getText()); } catch(Exception ex) {}
            try { threshold = Integer.parseInt(t2.getText()); } catch(Exception ex) {}
            
            l1.setText("Number of Dice: "+(dice==0?"Scatter":dice+""));
            l2.setText("Threshold: "+threshold+"+");
    }
    
    
    
    
    public void actionPerformed(ActionEvent e) {
        println("");
        double dice=0.0,threshold=0.0;
            try { dice = Integer.parseInt(t1.getText()); } catch(Exception ex) {}
            try { threshold = Integer.parseInt(t2.getText()); } catch(Exception ex) {}
            
            if(dice==0) {
                // (int)(random*3) is 0, 1 or 2 with equal odds, so a hit comes one time in three.
                // A miss reports a direction from 0 to 359 and an even distance from 2 to 10.
                if(((int)(Math.random()*3))==1) println("Hit!");
                else println("Miss.\nScatter dice result: "+((int)(Math.random()*360))+" degrees, ("+(((int)(Math.random()*5)+1)*2)+"\")");
            } else {
                println("");
                // random lies in [1,7), so a fractional threshold lets only part of the 6 range
                // hit. With 6.5, a roll hits only in [6.5,7), half of the 6 range.
                if(threshold==7) { threshold=6.5; println("[ 7+ means 50% chance to hit with a roll of 6 ]\n"); }
                if(threshold==8) { threshold=6.666666666666667; println("[ 8+ means 33% chance to hit with a roll of 6 ]\n"); }
                if(threshold==9) { threshold=6.833333333333333; println("[ 9+ means 16% chance to hit with a roll of 6 ]\n"); }
                
                int successes = 0;
                double random;
                for(int i=0; i<dice; i++) {
                    // The printed face is the integer part of random. For whole thresholds the
                    // comparison agrees with it: at 4, 3.9 prints 3 and misses, while 4.0 prints 4
                    // and hits.
                    random = (Math.random()*6.0)+1.0;
                    if(random>=threshold) successes++;
                    print(((int)random)+" ");
                }
                println(successes+" successes.");
            }
        }
    
    public static void main(String [] args) {
        new WHDice();
    }
    /**
     * The newline goes before the text, so each message starts a fresh line.
     */
    void println(String str) { print("\n"+str); }
    void print(String str) { t.append(str); }
}
