/*
 * Builds floating damage text for each viewing player and hosts shared static helpers. An instance
 * holds one hit's values; getText asks the FormatSelector for the FormattedText meant for that
 * viewer, and formatDamageText fills in its placeholders. HealingText uses formatHealText the same
 * way. Reflection helpers search public members first and then declared ones up the hierarchy, and
 * there is also a dotted-version parser and the placeholder replacer both formatters share.
 */
package me.coder.combatindicator;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class VersionParser implements PlayerTextSupplier {


    /**
     * Picks a FormattedText for each viewer; the other fields hold the hit's values, fixed at
     * construction.
     */
    private FormatSelector format;
    private double finalDamage;
    private double originalDamage;
    private LivingEntity victim;
    private Entity attacker;

    VersionParser(Main plugin, FormatSelector format, double finalDamage, double originalDamage, LivingEntity victim, Entity attacker) {
        this.format = format;
        this.finalDamage = finalDamage;
        this.originalDamage = originalDamage;
        this.victim = victim;
        this.attacker = attacker;
    }

    @Override
    public final String getText(Player forPlayer) {
        FormattedText format = this.format.selectForAttack(this.finalDamage, this.originalDamage, this.victim, this.attacker, forPlayer);
        return formatDamageText(format, this.finalDamage, this.originalDamage, this.victim, this.attacker);
    }

    public static String formatHealText(FormattedText format, double amount, LivingEntity victim) {
        String f = format.getFormat();
        // A null or empty format is returned as it is, so the caller gets null or "" and no
        // placeholder work is done.
        if (f != null && !f.isEmpty()) {
            Map<String, String> formats = new HashMap();
            formats.put("%val%", format.format(amount));
            formats.put("%who%", entityName(victim));
            // Healing is capped at missing health: with max 20, health 15 and a heal of 8,
            // %final_val% is 5, %health% is 20 and %health_percentage% is 100, while %val% stays
            // 8.
            double finalAmount = Math.min(amount, victim.getMaxHealth() - victim.getHealth());
            double healthAfter = Math.min(victim.getMaxHealth(), victim.getHealth() + amount);
            int healthPercent = (int) Math.round(healthAfter / victim.getMaxHealth() * 100.0D);
            formats.put("%final_val%", format.format(finalAmount));
            formats.put("%half_final_val%", format.format(finalAmount / 2.0D));
            formats.put("%health%", format.format(healthAfter));
            formats.put("%health_percentage%", String.valueOf(healthPercent));
            // Colour codes are translated before substitution, so '&' sequences inside names or
            // values stay literal.
            String replaced = ChatColor.translateAlternateColorCodes('&', f);
            return replacePlaceholders(replaced, formats);
        } else {
            return f;
        }
    }

    public static String formatDamageText(FormattedText format, double finalDamage, double originalDamage, LivingEntity victim, Entity attacker) {
        String f = format.getFormat();
        if (f != null && !f.isEmpty()) {
            Map<String, String> formats = new HashMap();
            formats.put("%val%", format.format(originalDamage));
            formats.put("%who%", entityName(victim));
            formats.put("%final_val%", format.format(finalDamage));
            formats.put("%half_final_val%", format.format(finalDamage / 2.0D));
            formats.put("%attacker%", entityName(attacker));
            // Health after the hit never goes below 0: health 10 and final damage 4 on max 20 give
            // %health% 6 and %health_percentage% 30, and a final damage of 12 gives 0 and 0.
            double healthAfter = Math.max(0.0D, victim.getHealth() - finalDamage);
            int healthPercent = (int) Math.round(healthAfter / victim.getMaxHealth() * 100.0D);
            formats.put("%health%", format.format(healthAfter));
            formats.put("%health_percentage%", String.valueOf(healthPercent));
            String replaced = ChatColor.translateAlternateColorCodes('&', f);
            return replacePlaceholders(replaced, formats);
        } else {
            return f;
        }
    }

    /**
     * Checks in order: no entity gives "Environment", a player gives its display name, an entity
     * with a visible custom name gives that name, and anything else gives the string form of its
     * entity type.
     */
    private static String entityName(Entity entity) {
        String name;
        if (entity == null) {
            name = "Environment";
        } else if (entity instanceof Player) {
            name = ((Player)entity).getDisplayName();
        } else if (ServerUtils.isNameVisible(entity)) {
            name = ServerUtils.nameOf(entity);
        } else {
            name = entity.getType().toString();
        }

        return name;
    }

    /**
     * Finds a method taking one boolean, opens access, invokes it with value and then restores the
     * accessible flag; all three reflection failures become one ReflectionException naming the
     * method and the object's simple class name.
     */
    public static void invokeMethod(Object object, String methodName, boolean value) throws ReflectionException {
        try {
            Method method = findMethod(object, methodName, new Class[]{Boolean.TYPE});
            method.setAccessible(true);
            method.invoke(object, new Object[]{Boolean.valueOf(value)});
            method.setAccessible(false);
        } catch (IllegalAccessException e) {
            throw new ReflectionException("Couldn\'t call method " + methodName + " on " + object.getClass().getSimpleName());
        } catch (InvocationTargetException e) {
            throw new ReflectionException("Couldn\'t call method " + methodName + " on " + object.getClass().getSimpleName());
        } catch (NoSuchMethodException e) {
            throw new ReflectionException("Couldn\'t call method " + methodName + " on " + object.getClass().getSimpleName());
        }
    }

    private static Method findMethod(Object object, String name, Class... args) throws NoSuchMethodException {
        Class clazz = object.getClass();
        // Public methods, inherited ones included, are tried first; the fallback search stops
        // before Object and ends with a NoSuchMethodException that has no message.
        try {
            return clazz.getMethod(name, args);
        } catch (NoSuchMethodException e) {
            // Fall back to declared (non-public) methods up the class hierarchy
            while(clazz != Object.class) {
                try {
                    return clazz.getDeclaredMethod(name, args);
                } catch (NoSuchMethodException notDeclared) {
                    clazz = clazz.getSuperclass();
                }
            }

            throw new NoSuchMethodException();
        }
    }

    /**
     * Works like invokeMethod but reads a field: it looks the field up through findField, opens
     * access briefly, and reports both failure kinds as one ReflectionException.
     */
    public static Object getFieldValue(Object object, String name) throws ReflectionException {
        try {
            Field field = findField(object, name);
            field.setAccessible(true);
            Object obj = field.get(object);
            field.setAccessible(false);
            return obj;
        } catch (NoSuchFieldException e) {
            throw new ReflectionException("Couldn\'t get field " + name + " from " + object.getClass().getSimpleName());
        } catch (IllegalAccessException e) {
            throw new ReflectionException("Couldn\'t get field " + name + " from " + object.getClass().getSimpleName());
        }
    }

    private static Field findField(Object object, String name) throws NoSuchFieldException {
        Class clazz = object.getClass();
        try {
            // Same search order as findMethod: public fields first, then the declared fields of
            // each class below Object.
            return clazz.getField(name);
        } catch (NoSuchFieldException e) {
            // Fall back to declared (non-public) fields up the class hierarchy
            while(clazz != Object.class) {
                try {
                    return clazz.getDeclaredField(name);
                } catch (NoSuchFieldException notDeclared) {
                    clazz = clazz.getSuperclass();
                }
            }

            throw new NoSuchFieldException();
        }
    }

    /**
     * Splits on literal dots, so "1.8.8" becomes [1, 8, 8]; a segment that is not a plain integer,
     * as in "1.8-R0", makes Integer.parseInt throw NumberFormatException.
     */
    public static int[] parseVersion(String version) {
        String[] version2 = version.split("\\.");
        int[] result = new int[version2.length];

        for(int i = 0; i < version2.length; ++i) {
            result[i] = Integer.parseInt(version2[i]);
        }

        return result;
    }

    public static String replacePlaceholders(String format, Map<String, String> placeholders) {
        StringBuilder buffer = new StringBuilder(format);

        // Keys are handled in HashMap order. The formatters' keys never contain one another
        // ("%half_final_val%" does not contain "%final_val%"), so one key's matches are never
        // taken by another key.
        for (Map.Entry<String, String> entry : placeholders.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            int currentIndex = 0;

            int index;
            while((index = buffer.indexOf(key, currentIndex)) >= 0) {
                int keyEnd = index + key.length();
                // The scan resumes after the inserted value, so a value that contains its own key
                // is not expanded again: "-%val% (%val%)" with "3" first becomes "-3 (%val%)",
                // resumes at index 2, and then yields "-3 (3)".
                currentIndex = index + value.length();
                buffer.replace(index, keyEnd, value);
            }
        }

        return buffer.toString();
    }
}
