/*
 * Iterates over a TextNode or a NodeList in one of three modes. Mode 0 yields each character
 * position of the text as a TextNode holding that index, mode 1 yields each character as a
 * one-character TextNode, and any other mode yields the list's elements. For the text ab, mode 0
 * gives 0 then 1, and mode 1 gives a then b.
 */
package nemesis;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexIterator implements Iterator {
    public final int mode;

    public final Object source;
    /**
     * The next position to return. It only grows, and next throws NoSuchElementException once it
     * reaches the length or size.
     */
    public int index;

    public IndexIterator(Object source, int mode){
        this.mode=mode;
        this.source=source;
        this.index=0;
    }

   @Override
    public final boolean hasNext() {
       switch (mode){
           case 0: TextNode keysNode = (TextNode)source;
               return this.index<keysNode.value.length();
           case 1: TextNode charsNode = (TextNode)source;
               return this.index<charsNode.value.length();
           default: NodeList list = (NodeList)source;
               return this.index<list.size();
       }

    }

    @Override
    public final Object next(){
        int position;
        switch (mode){
            case 0: TextNode keysNode = (TextNode)source;
            position = this.index;
            if(position>=keysNode.value.length()){
                throw new NoSuchElementException();
            }else{
                index = position+1;
                String key = String.valueOf(position);
                return new TextNode(key);
            }
            case 1: TextNode charsNode = (TextNode)source;
                position = this.index;
                if(position>=charsNode.value.length()){
                    throw new NoSuchElementException();
                }else{
                    String text = charsNode.value;
                    index = position+1;
                    String character = String.valueOf(text.charAt(position));
                    return new TextNode(character);
                }
            default: NodeList list = (NodeList)source;
                if(this.index>=list.size()){
                    String message = CommonUtils.concatIntAndString(this.index,"Out of bounds index: ");
                    throw new NoSuchElementException(message);
                }else{
                    return list.get(index++);
                }
        }
    }
}
