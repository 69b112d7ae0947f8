/*
 * Gson model for a three-level area tree. Each top entry has a code, a name and children, and each
 * child holds its own code-and-name children.
 */
package com.alnevex.zjy.alliance.widget.iosstylepicker;

import java.io.Serializable;
import java.util.List;

// 省，包含其下的市与区
public class AreaJson implements Serializable{

    public String code;
    public String name;
    public List<ChildsX> childs;

    public static class ChildsX implements Serializable{
        public String code;
        public String name;
        public List<Childs> childs;

        public static class Childs {
            public String code;
            public String name;
        }
    }
}
