/*
 * Builds a two-column grid of read-only fields that show one search hit. The fields are the
 * matched text with the hit span in bold and, depending on the configuration read once at
 * construction, the component type and path. Every label and field created is recorded, so setHit
 * can enable them all for a hit or disable them all when there is none. The type and path fields
 * stay null when not configured, and setHit checks for that before writing to them. The
 * constructor ends with setHit(null), so the panel starts empty and disabled.
 */
package de.milelia.eclipse.searcheclipse.dialog;

import de.milelia.eclipse.searcheclipse.util.search.MatchedText;
import de.milelia.eclipse.searcheclipse.util.search.SearchHit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The panel shows details of a SearchHit. It can be configured which parts of the details 
 * should be visible in the panel. For this the {@link ISearchHitDetailsPanelConfiguration}
 * object is used. 
 */
public class SearchHitDetailsPanel {

  /**
   * Matched text is cropped to this length by MatchedText.getCropped before it is shown.
   */
  private static final int MAX_TEXT_LENGTH = 40;
   
  private Text componentTypeText;
  private Text pathToComponentText;
  private StyledText matchText;
  
  /**
   * Raw list whose entries setEnabled casts back to Control, so only Controls may be added.
   */
  private List disableableWidgets = new ArrayList();
  
  public SearchHitDetailsPanel(Composite container, ISearchHitDetailsPanelConfiguration configuration) {
    Composite detailsPanel = new Composite(container, SWT.NONE);
    // Each row is a label followed by its field.
    detailsPanel.setLayout(new GridLayout(2, false));
    detailsPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    Label matchLabel = new Label(detailsPanel, SWT.NONE);
    matchLabel.setText(Messages.getString("SearchHitDetailsPanel.matchedText.label"));
    disableableWidgets.add(matchLabel);

    matchText = new StyledText(detailsPanel, SWT.BORDER);
    matchText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    matchText.setEditable(false);
    matchText.setFont(JFaceResources.getFontRegistry().get(JFaceResources.DIALOG_FONT));
    disableableWidgets.add(matchText);
    
    // The configuration is only consulted here; changing it later does not add or remove fields on
    // an existing panel.
    if (configuration.isComponentTypeVisible()) {
      Label componentTypeLabel = new Label(detailsPanel, SWT.NONE);
      componentTypeLabel.setText(Messages.getString("SearchHitDetailsPanel.matchedComponentType.label"));
      disableableWidgets.add(componentTypeLabel);

      componentTypeText = new Text(detailsPanel, SWT.READ_ONLY | SWT.BORDER | SWT.MULTI);
      componentTypeText.setLayoutData(new GridData(GridData.FILL_BOTH));
      disableableWidgets.add(componentTypeText);
    }
    
    if (configuration.isPathToComponentVisible()) {
      Label pathToComponentLabel = new Label(detailsPanel, SWT.NONE);
      pathToComponentLabel.setText(Messages.getString("SearchHitDetailsPanel.matchedComponentPath.label"));
      disableableWidgets.add(pathToComponentLabel);

      pathToComponentText = new Text(detailsPanel, SWT.READ_ONLY | SWT.BORDER | SWT.MULTI);
      pathToComponentText.setLayoutData(new GridData(GridData.FILL_BOTH));
      disableableWidgets.add(pathToComponentText);
    }
    
    setHit(null);
  }

  /**
   * A null hit blanks every field that exists; a non-null hit fills them from its cropped matched
   * text.
   */
  public void setHit(SearchHit hit) {
    setEnabled(hit != null);
    
    if (hit == null) {
      matchText.setText("");
      
      if (componentTypeText != null) {
        componentTypeText.setText("");
      }
      
      if (pathToComponentText != null) {
        pathToComponentText.setText("");
      }
    } else {
      MatchedText text = hit.getMatchedText();
      text = text.getCropped(MAX_TEXT_LENGTH);
      matchText.setText(text.getTextString());
      
      // Resetting the whole text to normal weight first ensures that only the current hit span
      // ends up bold.
      StyleRange clearRange = new StyleRange(0, text.getTextString().length(), null, null, SWT.NORMAL);
      matchText.setStyleRange(clearRange);

      // Start and length index into the cropped string: start 5 and length 3 make characters 5 to
      // 7 bold.
      StyleRange range = new StyleRange(text.getHitStartIndex(), text.getHitLength(), null, null, SWT.BOLD);
      matchText.setStyleRange(range);
      
      // Type and path are taken from the cropped MatchedText, not read from the hit directly.
      if (componentTypeText != null) {
        componentTypeText.setText(text.getComponentType());
      }
      
      if (pathToComponentText != null) {
        pathToComponentText.setText(text.getComponentPathDescription());
      }
    }
  }

  /**
   * Applies the same state to each recorded widget, labels included.
   */
  private void setEnabled(boolean enabled) {
    for (int i = 0; i < disableableWidgets.size(); i++) {
      Control control = (Control) disableableWidgets.get(i);
      control.setEnabled(enabled);
    }
  }
}
