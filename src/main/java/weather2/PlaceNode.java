/*
 * Tree of named places in which each node keeps its child nodes and a list of CityInfo2 entries;
 * getOrAddChild grows the tree one level at a time.
 */
package weather2;

import java.util.ArrayList;
import weather.CityInfo2;

/**
 * 代表一个节点的数据。
 */
public final class PlaceNode {
    public final String name;
    /**
     * Fixed at construction; getOrAddChild gives each new child its parent's depth plus one, so a
     * root built with 0 has children at depth 1.
     */
    public final int depth;

    /**
     * 此节点的子节点
     */
    public final ArrayList<PlaceNode> children = new ArrayList<>();
    /**
     * 此节点的数据
     */
    public final ArrayList<CityInfo2> entries = new ArrayList<>();

    public PlaceNode(String name, int depth) {
        this.name = name;
        this.depth = depth;
    }

    /**
     * 获取或新建指定子节点
     * @param name 子节点名称
     * @return 对应的节点
     */
    public final PlaceNode getOrAddChild(String name) {
        // 先遍历节点，有则直接返回
        for (PlaceNode child : children) {
            if (child.name.equals(name)) {
                return child;
            }
        }

        // 如果找不到，新建并返回
        PlaceNode child = new PlaceNode(name, depth + 1);
        children.add(child);
        return child;
    }

    public final ArrayList<PlaceNode> getChildren() {
        return new ArrayList<>(children);
    }
}
