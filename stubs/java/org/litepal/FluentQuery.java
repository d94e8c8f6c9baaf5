// Stand-in for LitePal's FluentQuery: a query with its conditions set.
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) { this.conditions = conditions; }

    public <T> List<T> find(Class<T> modelClass) { return LitePal.find(modelClass, conditions); }
}
