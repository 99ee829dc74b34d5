/*
 * Builds the shared icon table. Besides the base map from icon name to drawable, it fills
 * extraIcons with entries keyed by category id, which getIconFor reads when a category's icon name
 * is null or unknown. Several ids reuse a drawable under another name, so "education" resolves to
 * the school icon and "fruits_vegetables" to the vegetables icon.
 */
package app.catalog;

import app.res.DrawableIds;

public class CategoryIconProvider extends CategoryIconTable {

    /**
     * Private, so the only instance comes from getInstance.
     */
    private CategoryIconProvider() {
        // The base constructor fills the icon-name map first, and the id entries then go into the
        // package-visible extraIcons map inherited from the table.
        super();
        extraIcons.put("custom", DrawableIds.cat_ic_custom);
        extraIcons.put("animals", DrawableIds.cat_ic_animals);
        extraIcons.put("appearance", DrawableIds.cat_ic_appearance);
        extraIcons.put("body", DrawableIds.cat_ic_body_parts);
        extraIcons.put("clothing", DrawableIds.cat_ic_clothing);
        extraIcons.put("colors", DrawableIds.cat_ic_colors);
        extraIcons.put("drinks", DrawableIds.cat_ic_drinks);
        extraIcons.put("education", DrawableIds.cat_ic_school);
        extraIcons.put("family", DrawableIds.cat_ic_family);
        extraIcons.put("food", DrawableIds.cat_ic_food);
        extraIcons.put("fruits_vegetables", DrawableIds.cat_ic_vegetables);
        extraIcons.put("furniture", DrawableIds.cat_ic_furniture);
        extraIcons.put("geography", DrawableIds.cat_ic_geography);
        extraIcons.put("health", DrawableIds.cat_ic_health);
        extraIcons.put("hobby", DrawableIds.cat_ic_hobby);
        extraIcons.put("home", DrawableIds.cat_ic_home);
        extraIcons.put("literature", DrawableIds.cat_ic_literature);
        // The "materials" id reuses the geometric figures drawable.
        extraIcons.put("materials", DrawableIds.cat_ic_geometric_figures);
        extraIcons.put("money", DrawableIds.cat_ic_money);
        extraIcons.put("music", DrawableIds.cat_ic_music);
        extraIcons.put("numbers", DrawableIds.cat_ic_numbers);
        extraIcons.put("numbers_ordinals", DrawableIds.cat_ic_numbers_ordinals);
        extraIcons.put("professions", DrawableIds.cat_ic_career);
        extraIcons.put("space", DrawableIds.cat_ic_space);
        extraIcons.put("sports", DrawableIds.cat_ic_sport);
        extraIcons.put("time", DrawableIds.cat_ic_time);
        extraIcons.put("time_days_of_week", DrawableIds.cat_ic_days_of_week);
        extraIcons.put("time_months", DrawableIds.cat_ic_time_calendar);
        extraIcons.put("time_seasons", DrawableIds.cat_ic_seasons);
        extraIcons.put("top300", DrawableIds.cat_ic_top300);
        extraIcons.put("town", DrawableIds.cat_ic_town);
        extraIcons.put("transport", DrawableIds.cat_ic_transport);
        extraIcons.put("weather", DrawableIds.cat_ic_weather);
    }

    /**
     * Created on the first getInstance call and returned by every later call, so the tables are
     * built once.
     */
    private static CategoryIconProvider instance;

    public static CategoryIconProvider getInstance() {
        if (instance == null) instance = new CategoryIconProvider();
        return instance;
    }
}
