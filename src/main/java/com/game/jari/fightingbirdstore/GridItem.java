/*
 * Immutable pair of a label and an image resource ID, read by ShopItemAdapter to fill one grid
 * cell.
 */
package com.game.jari.fightingbirdstore;

public class GridItem {
	 
    private String label;
    private int imageResId;
    
    public GridItem(String label, int imageResId) {
        super();
        this.imageResId = imageResId;
        this.label = label;
    }
    
    public String getLabel() {
        return label;
    }
    
    public int getImageResId() {
        return imageResId;
    }
}
