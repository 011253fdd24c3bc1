package gh.com.gulfhotel.customControls;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Handles the list tags that Html.fromHtml leaves out before Android N: each &lt;li&gt; starts on
 * a new line with "• " in a &lt;ul&gt; or "1. ", "2. " ... in an &lt;ol&gt;.
 */
public class HtmlTagHandler implements Html.TagHandler {

    /**
     * One entry per open list: -1 for &lt;ul&gt;, else the last number used in that &lt;ol&gt;.
     */
    private final Deque<Integer> lists = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) {
            if (opening) {
                lists.push(tag.equalsIgnoreCase("ul") ? -1 : 0);
            } else if (!lists.isEmpty()) {
                lists.pop();
            }
            newLine(output);
        } else if (tag.equalsIgnoreCase("li")) {
            if (opening) {
                newLine(output);
                if (lists.isEmpty() || lists.peek() < 0) {
                    output.append("• ");
                } else {
                    int number = lists.pop() + 1;
                    lists.push(number);
                    output.append(number + ". ");
                }
            } else {
                newLine(output);
            }
        }
    }

    private void newLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append("\n");
        }
    }
}
