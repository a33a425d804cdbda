/*
 * Turns a flat RelationLink list into titled groups, where each header entry opens a new group and
 * the plain links after it fill that group.
 */
package jp.co.sydeza.shopping.model.shopinfo;

import java.util.ArrayList;
import java.util.List;

public class GroupedLink {
    public String title;
    public boolean collapsable;
    public List<RelationLink> links;

    public GroupedLink(String title, boolean collapsable) {
        this.title = title;
        this.collapsable = collapsable;
        this.links = new ArrayList<>();
    }

    public List<RelationLink> getChildren() {
        return links;
    }

    /**
     * Example: [header A with url "1", L1, header B with url "2", L2, L3] yields A (not
     * collapsable, [L1]) and B (collapsable, [L2, L3]); links before the first header are dropped.
     */
    public static List<GroupedLink> group(List<RelationLink> raw) {
        List<GroupedLink> result = new ArrayList<>();
        for (RelationLink cur: raw) {
            if (cur.isHeader()) {
                result.add(new GroupedLink(cur.title, cur.url.equals("2")));
            } else {
                if (!result.isEmpty()) {
                    GroupedLink lastLink = result.get(result.size() - 1);
                    lastLink.getChildren().add(cur);
                }
            }
        }
        return result;
    }
}
