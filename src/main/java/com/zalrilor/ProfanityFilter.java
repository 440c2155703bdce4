/*
 * Masks Russian and English swear words in chat text. filter lowercases the text and checks
 * RU_ROOTS, then EN_ROOTS, against both that lowercase text and a normalize copy in which digits,
 * symbols and Latin look-alikes become Cyrillic letters. containsBadWord discounts roots that
 * appear only inside WHITELIST words. On a hit, replaceWord widens each literal occurrence to its
 * surrounding run of letters and digits and swaps it for getReplacement's output. The static mode
 * and enabled flags are shared by all callers, so setMode and setEnabled affect every later filter
 * call.
 */
package com.zalrilor;

import java.util.Random;
import java.util.Set;

public class ProfanityFilter {

    /**
     * Chooses what getReplacement returns: MASK gives "***", STRICT gives "[удалено]", FUNNY a
     * random entry of FUNNY.
     */
    public enum FilterMode { MASK, FUNNY, STRICT }

    private static FilterMode mode = FilterMode.MASK;
    /**
     * When false, filter hands back its input unchanged.
     */
    private static boolean enabled = true;

    // МАТЕРНЫЕ КОРНИ
    private static final String[] RU_ROOTS = {
        // Хуй
        "хуй","хуя","хуе","хуи","хую","хуёв","хуев","хуяр","хуяч","хуяш",
        "нахуй","нахуя","похуй","похуя","охуе","охуи","охуя","отхуяр","захуяр",
        "расхуяч","хуяк","хуёво","хуево","хуле","хули","xuй","xyй","хyй","хуu","х у й","ху1","хуj",
        // Пизд
        "пизд","пиздец","пиздат","пиздос","пиздюк","пиздюл","пиздобол","пизданут","опизден","распизд","спизд","запизд","отпизд","пиздяч","пизделец","piзд","пuzд","п1зд","пиzд","pi3d",
        // Бля
        "блять","блядь","бляд","блядин","блядск","блядов","блядун","бля","блеать","блеадь","бляха","блях","блятв","блят","бл9ть","бл9дь","6лядь","6лять","blyad","blyat",
        // Еб
        "ебать","ебал","ебан","ебу","ебл","ёб","еб","ебёт","ебет","заеб","выеб","наеб","проеб","уеб","отъеб","съеб","подъеб","долбоёб","долбоеб","ебырь","ебашит","ебош","ебанут","ебенят","ебучий","ебучка","ебать-колотить","ёбан","ebat","ebal","ebu","е6ать","е|эать","е6ан","3aeб",
        // Суки
        "сука","сучка","сучар","сучий","сукин","сукабля","сучонок","суч","cука","сyка","cyкa","сuk","suka",
        // Мудаки
        "мудак","мудила","мудачок","мудень","мудло","мудозвон","муд@к","мyдак","mud@k",
        // Пидоры
        "пидор","пидар","пидорас","педик","пидрил","пидр","пед1к","п1дор","пид@рас","pidar","pidor",
        // Гандоны
        "гандон","гондон","гандошить","г@ндон","ганд0н",
        // Залупа/шлюха
        "залупа","залуп","шлюха","шлюх","шалава","курва","ёпта","епта","ептить","ёперный","еперный","сцуко","сцука","пздц","пц",
        // Хер
        "хер","хера","херня","херов","нахер","похер","охер","херан",
        "дрочить","дроч","дрочил","задрот","задротить","надроч",
        "срать","срань","засрать","насрать","обосрать","высрать",
        // Жопа
        "жопа","жоп","жопный","жопоголов","жополиз","жопошник",
        "mудак","мyдила","cyкa","х.й","п.зд","6л9ть","давалка","шмара","потаскуха","твар","тварь","ублюдок","выблядок","ёбырь",
        "говно","говн","говнюк","говняш","дерьмо","дерьм","чмо","чмырь","чмошник","лох","лошара",
        "отсос","сосать","сосал","сосун","минет","отъебись"
    };

    /**
     * Checked after RU_ROOTS; every entry has at least three characters, so the length guard in
     * filter skips none of them.
     */
    private static final String[] EN_ROOTS = {
        "fuck","fuk","fck","fuc","fuq","phuck","fvck","fucking","fucked","fucker","fuckoff","motherfucker","wtf",
        "shit","sh1t","sh!t","bullshit","shitty","shitting",
        "bitch","b1tch","bitches","biatch",
        "dick","d1ck","dickhead","dicksuck",
        "cock","c0ck","cocksucker",
        "pussy","puss","cunt","cnt",
        "whore","wh0re","slut","sl4t","hoe",
        "nigger","n1gger","nigga","n1gga","negro",
        "asshole","a$$hole","@sshole","ass","@ss",
        "bastard","bstrd",
        "retard","ret@rd",
        "faggot","fag","f@g","fgt","damn","dammit","goddamn",
        "stfu","gtfo"
    };

    // ЮМОРИСТИЧЕСКИЕ ЗАМЕНЫ
    private static final String[] FUNNY = {
        "пончик","огурчик","котик","зайчик","пирожок","единорог","радуга",
        "печенька","мармелад","цветочек","солнышко","булочка",
        "звёздочка","бабочка","облачко"
    };

    /**
     * Shared by all calls; each replaced word draws its own pick, so two hits in one message can
     * get different words.
     */
    private static final Random random = new Random();

    // БЕЛЫЙ СПИСОК
    private static final Set<String> WHITELIST = Set.of(
        "тебя","тебе","себя","себе","небо","небеса","хлеб","хлеба",
        "потребность","требовать","требует","требования",
        "ребенок","ребёнок","ребята","учеба","учёба","жребий","гребень","гребля",
        "рубеж","употреблять","истреблять","требуется","ястреб","серебро","серебряный","erebus",
        "rebel","weber","lieber","uber","quebec","hereby",
        "сосна","сосновый","высота","высотка","носок","носки",
        "колосок","полоса","философ",
        "насос","пылесос","волосы","кокос","покос",
        "херсон","херсонский",
        "плох","рубля","корабля","сабля",
        "class","pass","mass","glass","grass","bass","assist","assume","shoe"
    );

    public static String filter(String text) {
        if (!enabled || text == null || text.isEmpty()) return text;

        String result = text;
        String lower = text.toLowerCase();

        // Проверка с нормализацией похожих символов (с белым списком)
        String norm = normalize(lower);
        for (String bad : RU_ROOTS) {
            // Roots of two characters or fewer ("еб", "ёб", "пц") are never tested, because as
            // bare substrings they would hit ordinary words.
            if (bad.length() <= 2) continue;
            String nbad = normalize(bad);
            if (containsBadWord(norm, nbad, lower, bad)) {
                result = replaceWord(result, bad);
                // Recomputing lower and norm makes later roots test the rewritten text, so
                // "нахуй", already turned into "***" by the earlier "хуй", is not matched again.
                lower = result.toLowerCase();
                norm = normalize(lower);
            }
        }

        for (String bad : EN_ROOTS) {
            if (bad.length() <= 2) continue;
            String nbad = normalize(bad);
            if (containsBadWord(norm, nbad, lower, bad)) {
                result = replaceWord(result, bad);
                lower = result.toLowerCase();
            }
        }

        return result;
    }

    // Проверка: стоит ли заменять
    private static boolean containsBadWord(String normalized, String normBad, String original, String badRoot) {
        // Quick exit: the root must appear either in the normalized text or literally in the
        // lowercase text.
        if (!normalized.contains(normBad) && !original.contains(badRoot)) return false;
        // Whitelisted words that contain the root are taken out, so they keep the root only for
        // themselves: "херсон" stays, but a "хер" elsewhere in the message is still replaced.
        for (String safe : WHITELIST) {
            if (original.contains(safe)) {
                // Only whitelist words that carry this root are removed, and a space takes their
                // place so the text on either side cannot join into a new match.
                if (safe.contains(badRoot) || normalize(safe).contains(normBad)) {
                    original = original.replace(safe, " ");
                    normalized = normalized.replace(normalize(safe), " ");
                }
            }
        }
        return normalized.contains(normBad) || original.contains(badRoot); // заменяем
    }

    private static String normalize(String text) {
        return text
            .replace(" ", "").replace(".", "")
            .replace("@", "а").replace("0", "о").replace("1", "и")
            .replace("3", "з").replace("4", "ч").replace("6", "б")
            .replace("9", "я").replace("$", "s").replace("!", "i")
            .replace("|", "l").replace("y", "у").replace("x", "х")
            .replace("a", "а").replace("e", "е").replace("o", "о")
            .replace("p", "р").replace("c", "с").replace("u", "и");
    }

    /**
     * Scans lower with indexOf for the root as written, not normalized, and uses those offsets to
     * cut text. Example: in "Иди нахуй!" with "хуй", pos is 6; start widens to 4 and end stays 9.
     * The method appends "Иди ", then the replacement, then the remaining "!".
     */
    private static String replaceWord(String text, String bad) {
        StringBuilder sb = new StringBuilder();
        String lower = text.toLowerCase();
        int i = 0;
        while (i < text.length()) {
            int pos = lower.indexOf(bad, i);
            if (pos == -1) {
                sb.append(text.substring(i));
                break;
            }
            // граница до
            int start = pos;
            while (start > 0 && isWordChar(text.charAt(start - 1))) start--;
            // граница после
            int end = pos + bad.length();
            while (end < text.length() && isWordChar(text.charAt(end))) end++;

            sb.append(text, i, start);
            // A whitelisted word that holds the root is kept as written.
            String word = lower.substring(start, end);
            // The word is kept when a whitelist entry both lies inside it and contains the root:
            // "херсонский" with root "хер" holds "херсон", so it stays.
            boolean safe = WHITELIST.stream().anyMatch(w -> word.contains(w) && w.contains(bad));
            sb.append(safe ? text.substring(start, end) : getReplacement());
            // Resuming past the widened word keeps the same word from being matched twice.
            i = end;
        }
        return sb.toString();
    }

    /**
     * Any character that is not a letter or digit, including spaces, punctuation, "@" and "$",
     * stops the widening in replaceWord.
     */
    private static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c);
    }

    private static String getReplacement() {
        return switch (mode) {
            case FUNNY -> FUNNY[random.nextInt(FUNNY.length)];
            case STRICT -> "[удалено]";
            case MASK -> "***";
        };
    }

    public static void setMode(FilterMode m) { mode = m; }
    public static FilterMode getMode() { return mode; }
    public static void setEnabled(boolean e) { enabled = e; }
    public static boolean isEnabled() { return enabled; }
}
