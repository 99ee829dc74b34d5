/*
 * Maps icon names to drawable resource ids and resolves a category to its icon. It first tries the
 * category's icon name in that map, then its id in a second map that a subclass fills. Every
 * lookup returns 0 when nothing matches. The name lists it exposes, unsorted or sorted, come only
 * from the icon-name map, so they list the names a custom category can carry.
 */
package app.catalog;

import app.res.DrawableIds;
import ru.prideren.data.entities.db.Category;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryIconTable {
    /**
     * Package-visible and empty here; CategoryIconProvider fills it with entries keyed by category
     * id, which getIconFor and hasCategory read.
     */
    Map<String, Integer> extraIcons = new HashMap<>();
    /**
     * Icon name to drawable id; only the constructor writes to it.
     */
    private final Map<String, Integer> categoryIcons = new HashMap<>();

    /**
     * Package-private, so instances come from this package, such as the CategoryIconProvider
     * singleton.
     */
    CategoryIconTable() {
        categoryIcons.put("advanced_words", DrawableIds.cat_ic_advanced_words);
        categoryIcons.put("anatomy", DrawableIds.cat_ic_anatomy);
        categoryIcons.put("animals", DrawableIds.cat_ic_animals);
        categoryIcons.put("appearance", DrawableIds.cat_ic_appearance);
        categoryIcons.put("archaeology", DrawableIds.cat_ic_archaeology);
        categoryIcons.put("architecture", DrawableIds.cat_ic_architecture);
        categoryIcons.put("art", DrawableIds.cat_ic_art);
        categoryIcons.put("astronomy", DrawableIds.cat_ic_astronomy);
        categoryIcons.put("basic_verbs", DrawableIds.cat_ic_basic_verbs);
        categoryIcons.put("berries", DrawableIds.cat_ic_berries);
        categoryIcons.put("bike", DrawableIds.cat_ic_bike);
        categoryIcons.put("birds", DrawableIds.cat_ic_birds);
        categoryIcons.put("book", DrawableIds.cat_ic_book);
        categoryIcons.put("book_white", DrawableIds.cat_ic_book_white);
        categoryIcons.put("business", DrawableIds.cat_ic_business);
        categoryIcons.put("calendar", DrawableIds.cat_ic_calendar);
        categoryIcons.put("cardinal_directions", DrawableIds.cat_ic_cardinal_directions);
        categoryIcons.put("career", DrawableIds.cat_ic_career);
        categoryIcons.put("character", DrawableIds.cat_ic_character);
        categoryIcons.put("chef", DrawableIds.cat_ic_chef);
        categoryIcons.put("chemistry", DrawableIds.cat_ic_chemistry);
        categoryIcons.put("clothing", DrawableIds.cat_ic_clothing);
        categoryIcons.put("coat", DrawableIds.cat_ic_coat);
        categoryIcons.put("coffee_maker", DrawableIds.cat_ic_coffee_maker);
        categoryIcons.put("coffee", DrawableIds.cat_ic_coffee);
        categoryIcons.put("colors", DrawableIds.cat_ic_colors);
        categoryIcons.put("computer", DrawableIds.cat_ic_computer);
        categoryIcons.put("construction", DrawableIds.cat_ic_construction);
        categoryIcons.put("custom", DrawableIds.cat_ic_custom);
        categoryIcons.put("days_of_week", DrawableIds.cat_ic_days_of_week);
        categoryIcons.put("desk", DrawableIds.cat_ic_desk);
        categoryIcons.put("drinks", DrawableIds.cat_ic_drinks);
        categoryIcons.put("ecology", DrawableIds.cat_ic_ecology);
        categoryIcons.put("economy", DrawableIds.cat_ic_economy);
        categoryIcons.put("election", DrawableIds.cat_ic_election);
        categoryIcons.put("emotions_moods", DrawableIds.cat_ic_emotions_moods);
        categoryIcons.put("family", DrawableIds.cat_ic_family);
        categoryIcons.put("farm", DrawableIds.cat_ic_farm);
        categoryIcons.put("fencing", DrawableIds.cat_ic_fencing);
        categoryIcons.put("fish", DrawableIds.cat_ic_fish);
        categoryIcons.put("flowers", DrawableIds.cat_ic_flowers);
        categoryIcons.put("food", DrawableIds.cat_ic_food);
        categoryIcons.put("football", DrawableIds.cat_ic_football);
        categoryIcons.put("fruits", DrawableIds.cat_ic_fruits);
        categoryIcons.put("furniture", DrawableIds.cat_ic_furniture);
        categoryIcons.put("geography", DrawableIds.cat_ic_geography);
        categoryIcons.put("geometric_figures", DrawableIds.cat_ic_geometric_figures);
        categoryIcons.put("handshake", DrawableIds.cat_ic_handshake);
        categoryIcons.put("health", DrawableIds.cat_ic_health);
        categoryIcons.put("hobby", DrawableIds.cat_ic_hobby);
        categoryIcons.put("holidays", DrawableIds.cat_ic_holidays);
        categoryIcons.put("home", DrawableIds.cat_ic_home);
        categoryIcons.put("idioms", DrawableIds.cat_ic_idioms);
        categoryIcons.put("insects", DrawableIds.cat_ic_insects);
        categoryIcons.put("irregular_verbs", DrawableIds.cat_ic_irregular_verbs);
        categoryIcons.put("languages", DrawableIds.cat_ic_languages);
        categoryIcons.put("legal_english", DrawableIds.cat_ic_legal_english);
        categoryIcons.put("library", DrawableIds.cat_ic_library);
        categoryIcons.put("literature", DrawableIds.cat_ic_literature);
        categoryIcons.put("mail", DrawableIds.cat_ic_mail);
        categoryIcons.put("marketing", DrawableIds.cat_ic_marketing);
        categoryIcons.put("mass_media", DrawableIds.cat_ic_mass_media);
        categoryIcons.put("math", DrawableIds.cat_ic_math);
        categoryIcons.put("medicine", DrawableIds.cat_ic_medicine);
        categoryIcons.put("military_weapons", DrawableIds.cat_ic_military_weapons);
        categoryIcons.put("money", DrawableIds.cat_ic_money);
        categoryIcons.put("months", DrawableIds.cat_ic_months);
        categoryIcons.put("movie", DrawableIds.cat_ic_movie);
        categoryIcons.put("minigun", DrawableIds.cat_ic_minigun);
        categoryIcons.put("measurements", DrawableIds.cat_ic_measurements);
        categoryIcons.put("muscle", DrawableIds.cat_ic_muscle);
        categoryIcons.put("music", DrawableIds.cat_ic_music);
        categoryIcons.put("numbers", DrawableIds.cat_ic_numbers);
        categoryIcons.put("nuts", DrawableIds.cat_ic_nuts);
        categoryIcons.put("open_book", DrawableIds.cat_ic_open_book);
        categoryIcons.put("packaging", DrawableIds.cat_ic_packaging);
        categoryIcons.put("pain", DrawableIds.cat_ic_pain);
        categoryIcons.put("pantone", DrawableIds.cat_ic_pantone);
        categoryIcons.put("patient", DrawableIds.cat_ic_patient);
        categoryIcons.put("photography", DrawableIds.cat_ic_photography);
        categoryIcons.put("phrasal_verbs", DrawableIds.cat_ic_phrasal_verbs);
        categoryIcons.put("pills", DrawableIds.cat_ic_pills);
        categoryIcons.put("politics", DrawableIds.cat_ic_politics);
        categoryIcons.put("pregnancy", DrawableIds.cat_ic_pregnancy);
        categoryIcons.put("psychology", DrawableIds.cat_ic_psychology);
        categoryIcons.put("question_words", DrawableIds.cat_ic_question_words);
        categoryIcons.put("religion", DrawableIds.cat_ic_religion);
        categoryIcons.put("restaurant", DrawableIds.cat_ic_restaurant);
        categoryIcons.put("rhythmic_gymnastics", DrawableIds.cat_ic_rhythmic_gymnastics);
        categoryIcons.put("saturn", DrawableIds.cat_ic_saturn);
        categoryIcons.put("school", DrawableIds.cat_ic_school);
        categoryIcons.put("seasons", DrawableIds.cat_ic_seasons);
        categoryIcons.put("shops", DrawableIds.cat_ic_shops);
        categoryIcons.put("signs_of_zodiac", DrawableIds.cat_ic_signs_of_zodiac);
        categoryIcons.put("ski", DrawableIds.cat_ic_ski);
        categoryIcons.put("social_networks", DrawableIds.cat_ic_social_networks);
        categoryIcons.put("space", DrawableIds.cat_ic_space);
        categoryIcons.put("spices", DrawableIds.cat_ic_spices);
        categoryIcons.put("sport", DrawableIds.cat_ic_sport);
        categoryIcons.put("swimming", DrawableIds.cat_ic_swimming);
        categoryIcons.put("time_calendar", DrawableIds.cat_ic_time_calendar);
        categoryIcons.put("time", DrawableIds.cat_ic_time);
        categoryIcons.put("tooth", DrawableIds.cat_ic_tooth);
        categoryIcons.put("top100", DrawableIds.cat_ic_top100);
        categoryIcons.put("top1000", DrawableIds.cat_ic_top1000);
        categoryIcons.put("top3000", DrawableIds.cat_ic_top3000);
        categoryIcons.put("town", DrawableIds.cat_ic_town);
        categoryIcons.put("traffic_lights", DrawableIds.cat_ic_traffic_lights);
        categoryIcons.put("train", DrawableIds.cat_ic_train);
        categoryIcons.put("transport", DrawableIds.cat_ic_transport);
        categoryIcons.put("travel", DrawableIds.cat_ic_travel);
        categoryIcons.put("trees", DrawableIds.cat_ic_trees);
        categoryIcons.put("vegetables", DrawableIds.cat_ic_vegetables);
        categoryIcons.put("village", DrawableIds.cat_ic_village);
        categoryIcons.put("weather", DrawableIds.cat_ic_weather);
    }

    public List<String> getCategoryNames() {
        // Sized to the map and filled from its key set, so the caller gets its own list and
        // changing it leaves the table alone. The order follows HashMap iteration and is not
        // sorted.
        List<String> names = new ArrayList<>(categoryIcons.size());
        names.addAll(categoryIcons.keySet());
        return names;
    }

    public int getIcon(String name) {
        // A name not in the map, null included, gives 0; "bike" gives cat_ic_bike.
        if (categoryIcons.containsKey(name)) return categoryIcons.get(name);
        else return 0;
    }

    public int getIconFor(Category category) {
        // The icon name wins: a category whose icon name is "pills" gets cat_ic_pills whatever its
        // id, and a null or unknown icon name falls through to the id lookup. The category itself
        // must not be null, since its getters are called unconditionally.
        if (category.getIconName() != null && categoryIcons.containsKey(category.getIconName())) {
            return categoryIcons.get(category.getIconName());
        } else if (extraIcons.containsKey(category.getId())) {
            return extraIcons.get(category.getId());
        } else {
            // Neither the icon name nor the id matched.
            return 0;
        }
    }

    /**
     * Same as getIconFor(Category): the category's drawable, or 0.
     */
    public int getIcon(Category category) {
        return getIconFor(category);
    }

    /**
     * Same as getIconFor(Category): the category's drawable, or 0.
     */
    public int getIconRes(Category category) {
        return getIconFor(category);
    }

    /**
     * True when the name is an icon name of the table (one a custom category may carry).
     */
    public boolean hasIcon(String iconName) {
        // Checks only icon names, not the ids in extraIcons, so "top300" gives false here while
        // hasCategory("top300") on the provider gives true.
        return categoryIcons.containsKey(iconName);
    }

    /**
     * The icon names a custom category can choose from, sorted by name.
     */
    public List<String> getIcons() {
        // getCategoryNames returns a fresh list, so sorting it leaves the map untouched. String
        // order puts "coffee" before "coffee_maker", and "top100" before "top1000" and "top3000".
        List<String> names = getCategoryNames();
        Collections.sort(names);
        return names;
    }

    public boolean hasCategory(String category) {
        // True when either map has the string as a key, so it accepts both subclass category ids
        // and icon names. For example, "fruits_vegetables" matches only through extraIcons and
        // "bike" only through categoryIcons.
        return extraIcons.containsKey(category) ||
                categoryIcons.containsKey(category);
    }
}
