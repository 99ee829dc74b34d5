/*
 * Base class holding a name, alias, description and model config set through setters, with a
 * logger named after each subclass. It supplies getName2 for Named and leaves isEnabled to
 * subclasses.
 */
package crypto;

import app.numeric.ModelConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractNamedItem implements Named {
    private ModelConfig config;
    private String description;
    private String name;
    private String alias;

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public String getName2() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setConfig(ModelConfig config) {
        this.config = config;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // e.g. name aes with no alias prints as the full class name followed by (aes|null).
        return getClass().getName() + "(" + name + "|" + alias + ")";
    }
}
